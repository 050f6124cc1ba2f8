/*
 * Steps driven by CallbackTask; the result of doInBackground is passed to onResult.
 */
package com.sdk.inner.utils.request;

import com.sdk.inner.http.SdkResponse;

public interface TaskCallback {

	void onStart();

	void onProgress(int progress);

	void onResult(SdkResponse result);

	SdkResponse doInBackground();
}
