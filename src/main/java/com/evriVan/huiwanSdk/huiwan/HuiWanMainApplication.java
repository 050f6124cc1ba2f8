package com.evriVan.huiwanSdk.huiwan;

import android.app.Application;
import android.content.Context;

/**
 * Base Application of the aggregate SDK: loads the plugin list, the developer config and the
 * meta-data as soon as the process has a context.
 */
public class HuiWanMainApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        HuiWanMainSDK.getInstance().onAppAttachBaseContext(base);
    }
}
