/*
 * A singleton facade the game calls for all SDK work: init sets up HuiWanMainSDK from the app id
 * and key, then starts the cafe (Glink), TapDB and Chopper libraries only when their Android
 * meta-data keys are present. Login, payment, ordering, sharing, data submission and the activity
 * lifecycle methods are passed on to HuiWanMainSDK. The account center and exit calls go to
 * plgUser instead. onResume and onStop also notify TapDB, so they need an Activity as their
 * context.
 */
package com.evriVan.huiwanSdk.huiwan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.naver.glink.android.sdk.Glink;
import com.evriVan.huiwanSdk.HuiWanSDKListener;
import com.evriVan.huiwanSdk.huiwan.HuiWanActivityCallbackAdapter;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainTools;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.SDKParams;
import com.evriVan.huiwanSdk.huiwan.param.ShareParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.plugin.plgUser;
import com.tapdb.sdk.TapDB;
import com.yd.chopper.sdk.Chopper;

/**
 * 通用的SDK入口
 */
public class SDKComm {

    /**
     * Created lazily by getInstance and never reset, so one instance lives in the static field for
     * the rest of the process.
     */
    private static SDKComm instance;

    private SDKComm() {

    }

    /**
     * The first call builds the instance; every later call returns that same object.
     */
    public static SDKComm getInstance() {
        if (instance == null) {
            instance = new SDKComm();
        }
        return instance;
    }

    /**
     * Attaches the context to HuiWanMainSDK and stores the app id and key on it; init runs this
     * before HuiWanMainSDK.init so those values are in place when init and onCreate execute.
     */
    private void initApp(final Context context, final String appID, final String appkey) {
        HuiWanMainSDK.getInstance().onAppAttachBaseContext(context);
        HuiWanMainSDK.getInstance().setMainParams(appID, appkey);
    }

    /**
     * sdk初始化，并按meta-data初始化cafe、tab、chopper
     */
    public void init(final Activity activity, Boolean isOpenDebug, final String appID, final String appkey) {
        initApp(activity,appID,appkey);
        HuiWanMainSDK.getInstance().init(activity,isOpenDebug);
        HuiWanMainSDK.getInstance().onCreate();
        // Cafe starts only when YD_CAFE_ID, YD_CLIENT_ID and YD_CLIENT_SECRET are all non-empty;
        // if any one is missing, init logs an error and still goes on with the TapDB and Chopper
        // steps.
        if(!TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity,"YD_CAFE_ID"))&&
                !TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity,"YD_CLIENT_ID"))&&
                !TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity,"YD_CLIENT_SECRET"))){
            // YD_CAFE_ID has to be a decimal integer: Integer.parseInt throws
            // NumberFormatException on other text, nothing here catches it, and init would then
            // stop before TapDB and Chopper.
            Glink.init(activity,HuiWanMainTools.getMetaData(activity,"YD_CLIENT_ID"),
                    HuiWanMainTools.getMetaData(activity,"YD_CLIENT_SECRET"),
                    Integer.parseInt(HuiWanMainTools.getMetaData(activity,"YD_CAFE_ID")));
            // The widget setting and the cafe listener are applied only on the branch where
            // Glink.init has been called.
            Glink.showWidgetWhenUnloadSdk(activity,false);
            HuiWanMainSDK.getInstance().cafeListener();

        }
        else{
            LogUtil.e("未获取到cafe参数！！");
        }

        // TapDB needs only YD_TAB_ID; its channel is read from YD_TAB_Channel with tab_default
        // given as the default argument, and an empty string goes as the last argument.
        if(!TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity,"YD_TAB_ID"))){

            TapDB.init(activity,HuiWanMainTools.getMetaData(activity,"YD_TAB_ID"),
                    HuiWanMainTools.getMetaData(activity,"YD_TAB_Channel","tab_default"),"");
        }
        else{
            LogUtil.e("未获取到tab参数！！");
        }

        // Chopper needs both CHOP_ID and CHOP_KEY; CHOP_Channel is read with chop_default as the
        // default argument.
        if (!TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity,"CHOP_ID"))&&
                !TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity,"CHOP_KEY"))){
            Chopper.init(activity,HuiWanMainTools.getMetaData(activity,"CHOP_ID"),
                    HuiWanMainTools.getMetaData(activity,"CHOP_KEY"),
                    HuiWanMainTools.getMetaData(activity,"CHOP_Channel","chop_default"));
        }
        else{
            LogUtil.e("未获取到chopper参数！！");
        }

    }

    /**
     * 注册sdk回调
     */
    public void setListener(HuiWanSDKListener listener) {
        HuiWanMainSDK.getInstance().setSDKListener(listener);
    }

    /***
     * 调用登录
     */
    public void login(){
        HuiWanMainSDK.getInstance().login();
    }

    /***
     * 判断是否登录
     */
    public boolean isLogging(){
        return HuiWanMainSDK.getInstance().isLogging();
    }

    /***
     * 调用登录
     */
    public void login(String loginCustom){
        HuiWanMainSDK.getInstance().login(loginCustom);
    }

    /***
     * 切换账号
     */
    public void switchLogin(){
        HuiWanMainSDK.getInstance().switchLogin();
    }

    /***
     * 登出账号
     */
    public void logout(){
        HuiWanMainSDK.getInstance().logout();
    }

    /***
     * 显示账号中心
     */
    public void showAccountCenter(){
        // When plgUser does not report support for showAccountCenter this does nothing and gives
        // no callback; otherwise the call is posted to the main thread through HuiWanMainSDK.
        if(plgUser.getInstance().isSupport("showAccountCenter")){
            HuiWanMainSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    plgUser.getInstance().showAccountCenter();
                }
            });
        }
    }

    /**
     * 实名认证
     */
    public void realName() {
        HuiWanMainSDK.getInstance().realName();
    }

    /***
     * 提交激活码
     */
    public void postGiftCode(String gcode){

        HuiWanMainSDK.getInstance().postGiftCode(gcode);
    }

    /***
     * 查询防沉迷
     */
    public void queryAntiAddiction(){

        HuiWanMainSDK.getInstance().queryAntiAddiction();
    }

    /***
     * 数据上传
     */
    public void submitGameData(UserGameData userGameData) {
        HuiWanMainSDK.getInstance().submitExtraData(userGameData);
    }

    /***
     * runOnMainThread
     */
    public void runOnMainThread(Runnable runnable){
        HuiWanMainSDK.getInstance().runOnMainThread(runnable);
    }

    /***
     * share
     */
    public void share(ShareParams shareParams){
        HuiWanMainSDK.getInstance().share(shareParams);
    }

    /**
     * 支付
     *
     * @param payParams 支付需要的参数
     */
    public void pay(PayParams payParams, boolean isPlugGetOrderId) {
        // isPlugGetOrderId is passed through unchanged.
        HuiWanMainSDK.getInstance().pay(payParams,isPlugGetOrderId);
    }

    /**
     * 下单
     */
    public String order(OrderParams orderParams) {
        return HuiWanMainSDK.getInstance().order(orderParams);
    }

    /**
     * 获取SDK参数
     */
    public SDKParams getSDKparams() {
        return HuiWanMainSDK.getInstance().getSDKParams();
    }

    /**
     * 判断是否支持退出
     */
    public boolean isSupportExit(){
        // Lets the caller check for exit support first, since exit below calls plgUser with no
        // check of its own.
        return plgUser.getInstance().isSupport("exit");
    }

    /**
     * 退出
     */
    public void exit() {
        plgUser.getInstance().exit();
    }

    public void onActivityResult(int requestCode, int resuleCode, Intent data) {
        HuiWanMainSDK.getInstance().onActivityResult(requestCode, resuleCode, data);
    }

    /**
     * The context parameter is ignored here and in onPause, onDestroy and onRestart; only onResume
     * and onStop use it.
     */
    public void onStart(Context context) {
        HuiWanMainSDK.getInstance().onStart();
    }

    public void onPause(Context context) {
        HuiWanMainSDK.getInstance().onPause();
    }

    public void onResume(Context context) {
        HuiWanMainSDK.getInstance().onResume();
        // context must be an Activity: it is cast for TapDB, and any other Context type throws
        // ClassCastException.
        TapDB.onResume((Activity) context);
    }

    public void onNewIntent(Intent intent) {
        HuiWanMainSDK.getInstance().onNewIntent(intent);
    }

    public void onStop(Context context) {
        HuiWanMainSDK.getInstance().onStop();
        // Same Activity cast as in onResume.
        TapDB.onStop((Activity) context);
    }

    public void onDestroy(Context context) {
        HuiWanMainSDK.getInstance().onDestroy();
    }

    public void onRestart(Context context) {
        HuiWanMainSDK.getInstance().onRestart();
    }

    public void setActivityCallback(HuiWanActivityCallbackAdapter huiWanActivityCallbackAdapter) {
        HuiWanMainSDK.getInstance().setActivityCallback(huiWanActivityCallbackAdapter);
    }

    public void ss() {
    }
}
