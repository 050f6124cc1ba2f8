/*
 * Adapts a TaskCallback to AsyncTask. The callback's onStart runs before the background work, its
 * doInBackground runs on the worker thread, and its onProgress and onResult run on the main thread
 * through AsyncTask's hooks. The protected fetchResult, notifyProgress and notifyResult methods
 * let a subclass change each step.
 */
package com.sdk.inner.utils.request;

import android.os.AsyncTask;

import com.sdk.inner.http.SdkResponse;

public class CallbackTask extends AsyncTask<Void, Integer, SdkResponse> {

    private TaskCallback callback;

    public CallbackTask(TaskCallback cb) {
        this.callback = cb;
    }


    @Override
    protected void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    protected SdkResponse doInBackground(Void... paramss) {
        return fetchResult(paramss);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        notifyProgress(values);
    }

    @Override
    protected void onPostExecute(SdkResponse sdkResponse) {
        notifyResult(sdkResponse);
    }

    protected SdkResponse fetchResult(Void... paramss) {
        return callback.doInBackground();
    }

    protected void notifyProgress(Integer... values) {
        // Only the first progress value is forwarded; publishing progress with no values throws
        // ArrayIndexOutOfBoundsException.
        callback.onProgress(values[0]);
        super.onProgressUpdate(values);
    }

    protected void notifyResult(SdkResponse result) {
        callback.onResult(result);
        super.onPostExecute(result);
    }

}
