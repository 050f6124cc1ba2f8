/* Stand-in for the Facebook SDK's ShareDialog (plain replacement, not the real SDK). It does not
   contact Facebook: show starts an activity for the "com.facebook.SHARE" intent carrying the link
   in extra "url", and the outcome is read from the result the host hands to
   CallbackManager.onActivityResult: RESULT_OK is success, extra "error" a failure. */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final int REQUEST_CODE = 64207;
    public static final String ACTION_SHARE = "com.facebook.SHARE";

    public enum Mode {
        AUTOMATIC
    }

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareLinkContent content, Mode mode) {
        Uri url = content.getContentUrl();
        Intent intent = new Intent(ACTION_SHARE)
                .putExtra("url", url == null ? null : url.toString());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, new CallbackManager.ResultReader<Sharer.Result>() {
            @Override
            public Sharer.Result read(Intent data) {
                return new Sharer.Result();
            }
        });
    }
}
