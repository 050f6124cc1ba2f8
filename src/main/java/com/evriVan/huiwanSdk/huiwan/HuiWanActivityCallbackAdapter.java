/*
 * Covers both onCreate forms, start, resume, pause, stop, restart, destroy, new intent and
 * activity result. Every body is empty, so an event a subclass leaves alone does nothing when
 * called.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.app.Activity;
import android.content.Intent;

/**
 * Empty IActivityCallback, so a subclass overrides only the events it needs.
 */
public class HuiWanActivityCallbackAdapter implements IActivityCallback {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public void onCreate(Activity context) {}

    @Override
    public void onCreate() {}

    @Override
    public void onStart() {}

    @Override
    public void onPause() {}

    @Override
    public void onResume() {}

    @Override
    public void onNewIntent(Intent newIntent) {}

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onRestart() {}
}
