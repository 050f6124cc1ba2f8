/*
 * Pay plugin that hands each PayParams to the shared Channel_gameSDK instance, which converts it
 * for ChannelSDK; isSupportMethod answers true for any method name.
 */
package com.evriVan.huiwanSdk.huiwan.impl;

import android.app.Activity;

import com.evriVan.huiwanSdk.huiwan.IPay;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;

public class Channel_gamePay implements IPay {
    private Activity context;

    public Channel_gamePay(Activity context){
        this.context = context;
    }

    @Override
    public void pay(PayParams payInfo) {

        Channel_gameSDK.getInstance().pay(payInfo);

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
