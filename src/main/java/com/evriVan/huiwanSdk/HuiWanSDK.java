/*
 * Gives a single access point to SDKComm. A lazily created singleton fetches the SDKComm instance
 * once in its constructor and passes init, listener, login, payment, sharing, ordering and
 * Activity lifecycle calls to it with the same arguments. Apart from getInstance, only toLink does
 * work of its own: it opens a URL through an ACTION_VIEW intent. The sdkon methods let the host
 * Activity pass its lifecycle callbacks along.
 */
package com.evriVan.huiwanSdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evriVan.huiwanSdk.huiwan.base.SDKComm;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.ShareParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;

public class HuiWanSDK {
    /**
     * Fetched once in the constructor, so every call reaches the same SDKComm object this instance
     * was built with.
     */
    private SDKComm sdk;
    /**
     * Set by getInstance on first use and never reset, so one instance is shared for the life of
     * the process.
     */
    private static HuiWanSDK instance;

    private HuiWanSDK() {
        sdk = SDKComm.getInstance();
    }

    public static HuiWanSDK getInstance() {
        if (instance == null) {
            instance = new HuiWanSDK();
        }
        return instance;
    }

    public void init(Activity activity, Boolean isDebug, String appID, String appkey) {
        sdk.init(activity, isDebug, appID, appkey);
    }

    public void setListener(final HuiWanSDKListener listener){
        sdk.setListener(listener);
    }

    public void login(){
        sdk.login();
    }

    public boolean isLogging(){
        return sdk.isLogging();
    }

    public void login(final String loginCustom){
        sdk.login(loginCustom);
    }

    public void realName(){
        sdk.realName();
    }

    public void switchLogin(){
        sdk.switchLogin();
    }

    public void logout() {
        sdk.logout();
    }

    /**
     * The facade name differs from the target: this call reaches SDKComm.submitGameData.
     */
    public void submitGame(UserGameData userGameData){
        sdk.submitGameData(userGameData);
    }

    public void runOnMainThread(Runnable r){
        sdk.runOnMainThread(r);
    }

    /**
     * isPlugGetOrderId is passed straight to SDKComm.pay, and its meaning is decided there.
     */
    public void pay(PayParams payParams, boolean isPlugGetOrderId){
        sdk.pay(payParams,isPlugGetOrderId);
    }

    public void share(ShareParams shareParams){
        sdk.share(shareParams);
    }

    /**
     * Uses the context given here, not the Activity passed to init. startActivity throws
     * ActivityNotFoundException when no installed app handles the intent, and this method does not
     * catch it.
     */
    public void toLink(Context context, String url){
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        context.startActivity(viewIntent);
    }

    public String order(OrderParams orderParams){
        return sdk.order(orderParams);
    }

    /**
     * Hands the host Activity's onActivityResult arguments to SDKComm in the same order.
     */
    public void sdkonActivityResult(int requestCode, int resultCode,Intent data){
        sdk.onActivityResult(requestCode,resultCode,data);
    }

    public void sdkonStart(Context context){
        sdk.onStart(context);
    }

    public void sdkonPause(Context context){
        sdk.onPause(context);
    }

    public void sdkonResume(Context context){
        sdk.onResume(context);
    }

    public void sdkonNewIntent(Intent intent){
        sdk.onNewIntent(intent);
    }

    public void sdkonStop(Context context){
        sdk.onStop(context);
    }

    public void sdkonDestroy(Context context){
        sdk.onDestroy(context);
    }

    public void sdkonRestart(Context context){
        sdk.onRestart(context);
    }

    public boolean isSupportExit() { return sdk.isSupportExit();}
}
