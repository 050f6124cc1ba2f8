/*
 * Shares the link in SDKShareParams.getUrl() through the Facebook ShareDialog and reports the
 * outcome through PlatformManager.reportError. Success reports -9, cancel reports -11 and failure
 * reports -10, each with its message string. The dialog's callback results arrive through the
 * CallbackManager created in the constructor.
 */
package com.sdk.inner.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.sdk.R;
import com.sdk.inner.base.SDKShareParams;
import com.sdk.inner.log.SdkLog;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.utils.StringHelper;

public class FacebookShare {

    private CallbackManager callbackManager;

    private SDKShareParams shareParams;

    private Context context;

    public FacebookShare(@NonNull Context context, SDKShareParams shareParams) {

        callbackManager = CallbackManager.Factory.create();
        this.context = context;
        this.shareParams = shareParams;

    }

    public void share() {

        SdkLog.logError("进行分享");
        ShareLinkContent content =
                new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareParams.getUrl())).build();

        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        ShareDialog shareDialog = new ShareDialog((Activity) context);
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

        // The callback is registered after show(). The share result still reaches it, because it
        // comes back later through callbackManager.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

                PlatformManager.getInstance().reportError(-9, StringHelper.getStr(context, R.string.success_share));
            }

            @Override
            public void onCancel() {
                PlatformManager.getInstance().reportError(-11, StringHelper.getStr(context, R.string.cancel_share));
            }

            @Override
            public void onError(FacebookException error) {
                PlatformManager.getInstance().reportError(-10, StringHelper.getStr(context, R.string.fail_share));
            }
        });
    }


}
