/*
 * Runs process-wide startup as the Application subclass. It records itself as the static instance
 * and runs the parent onCreate. When the manifest meta-data YD_AF_ID is non-empty, it initializes
 * AppsFlyer with that value and a listener that only logs, then starts tracking. Last, it
 * registers a foreground/background listener that reports online time to Chopper for the user
 * whose token HuiWanMainSDK currently holds.
 */
package com.evriVan.huiwanSdk;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainApplication;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainTools;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;
import com.yd.chopper.sdk.Chopper;
import com.yd.chopper.utils.AppFrontBackHelper;
import com.yd.chopper.utils.OnAppStatusListener;

import java.util.Map;

public class HuiWanSDKApplication extends HuiWanMainApplication {
    /**
     * Set at the start of onCreate, so getInstance returns null until the Application has been
     * created.
     */
    private static HuiWanSDKApplication instance;

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so getInstance is already non-null while the parent's
        // onCreate runs.
        instance = this;
        super.onCreate();
        Log.d("huiwanSDK","进入huiwanApplication");
        // TextUtils.isEmpty is true for both null and an empty string, so either result skips
        // AppsFlyer setup and only logs a message.
        if(!TextUtils.isEmpty(HuiWanMainTools.getMetaData(this, "YD_AF_ID"))){
            Log.d("huiwanSDK","YD_AF_ID: " + HuiWanMainTools.getMetaData(this, "YD_AF_ID"));
            // Every callback only writes to the log; conversion and attribution data are neither
            // stored nor passed on.
            AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> conversionData) {
                    // Writes one log line per attribute, pairing each key with its value.
                    for (String attrName : conversionData.keySet())
                        Log.d("huiwanSDK", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }

                @Override
                public void onConversionDataFail(String errorMessage) {
                    Log.d("huiwanSDK", "error getting conversion data: " + errorMessage);
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> attributionData) {
                    for (String attrName : attributionData.keySet())
                        Log.d("huiwanSDK", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                    Log.d("huiwanSDK", "error onAttributionFailure : " + errorMessage);
                }
            };
            // The key is read from meta-data again here rather than reused from the check above.
            // init registers it with the listener before startTracking begins tracking.
            AppsFlyerLib.getInstance().init(HuiWanMainTools.getMetaData(this, "YD_AF_ID"), conversionListener, getApplicationContext());
            AppsFlyerLib.getInstance().startTracking(this);
        }else{
            Log.d("huiwanSDK","未获取到YD_AF_ID！！！");
        }

        // Reports online time of the logged-in user when the app changes between foreground and background
        AppFrontBackHelper appFrontBackHelper = new AppFrontBackHelper();
        // The listener stays registered for the process, whether or not AppsFlyer was set up
        // above.
        appFrontBackHelper.register(this, new OnAppStatusListener() {
            @Override
            public void onFront() {
                //应用从后台进入前台回调
                LogUtil.d("应用进入前台");
                // Nothing is reported when no token exists or its SDK user id is null or empty, so
                // no online time is sent before login.
                if(HuiWanMainSDK.getInstance().getUToken() != null){
                    HuiWanLoginToken loginToken = HuiWanMainSDK.getInstance().getUToken();
                    if(!TextUtils.isEmpty(loginToken.getSdkUserID())){
                        // Reports code 1 on entering the foreground; onBack reports code 2 for the
                        // same user id.
                        Chopper.onlineTime(loginToken.getSdkUserID(),1);
                    }
                }
            }

            @Override
            public void onBack() {
                //应用从前台进入后台时回调
                LogUtil.d("应用进入后台");
                if(HuiWanMainSDK.getInstance().getUToken() != null){
                    HuiWanLoginToken loginToken = HuiWanMainSDK.getInstance().getUToken();
                    if(!TextUtils.isEmpty(loginToken.getSdkUserID())){
                        Chopper.onlineTime(loginToken.getSdkUserID(),2);
                    }
                }
            }
        });
    }

    public static HuiWanSDKApplication getInstance() {
        return instance;
    }
}
