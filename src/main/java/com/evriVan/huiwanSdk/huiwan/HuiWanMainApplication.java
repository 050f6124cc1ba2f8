package com.evriVan.huiwanSdk.huiwan;

import android.app.Application;

/**
 * Base Application of the aggregate SDK. The plugin list, the developer config and the meta-data
 * are loaded when the game calls init.
 */
public class HuiWanMainApplication extends Application {
}
