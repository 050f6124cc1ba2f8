package com.evriVan.huiwanSdk.huiwan;

import android.app.Activity;
import android.content.Intent;

/**
 * Host activity events, handed on by HuiWanMainSDK once init has finished.
 */
public interface IActivityCallback {

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onCreate(Activity context);

    public void onCreate();

    public void onStart();

    public void onPause();

    public void onResume();

    public void onNewIntent(Intent newIntent);

    public void onStop();

    public void onDestroy();

    public void onRestart();
}
