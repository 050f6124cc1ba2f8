/*
 * Share plugin that hands each ShareParams to the shared Channel_gameSDK, which copies it into a
 * channel share call; isSupportMethod answers true for any method name.
 */
package com.evriVan.huiwanSdk.huiwan.impl;

import android.app.Activity;

import com.evriVan.huiwanSdk.huiwan.IShare;
import com.evriVan.huiwanSdk.huiwan.param.ShareParams;

public class Channel_gameShare implements IShare {
    private Activity context;

    public Channel_gameShare(Activity context) {
        this.context = context;
    }

    @Override
    public void share(ShareParams shareInfo) {

        Channel_gameSDK.getInstance().share(shareInfo);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
