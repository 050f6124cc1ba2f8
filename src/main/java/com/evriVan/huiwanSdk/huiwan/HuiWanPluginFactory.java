/*
 * A lazily created singleton that reads two properties files from assets. loadPluginInfo maps
 * integer plugin types to class names, and initPlugin later builds the mapped class reflectively
 * with HuiWanMainSDK's context. getSDKParams copies the developer config into an SDKParams, and
 * getMetaData returns the manifest meta-data bundle. A missing or unreadable asset is logged and
 * read as empty, so initPlugin returns null for every type until loadPluginInfo has read a list.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.SDKParams;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the plugin list and the developer config from assets and creates plugins by type:
 * 1 user, 2 pay, 3 push, 4 share, 5 analytics.
 */
public class HuiWanPluginFactory {

    private static final String PLUGIN_CONFIG = "huiwan_plugin_config.properties";
    private static final String DEVELOPER_CONFIG = "huiwan_developer_config.properties";

    private static HuiWanPluginFactory instance;

    /**
     * Plugin type to class name, refilled by each loadPluginInfo.
     */
    private final Map<Integer, String> supportedPlugins = new HashMap<Integer, String>();

    private HuiWanPluginFactory() {
    }

    public static HuiWanPluginFactory getInstance() {
        if (instance == null) {
            instance = new HuiWanPluginFactory();
        }
        return instance;
    }

    /**
     * Each line of the plugin config is "type=plugin class name".
     */
    public void loadPluginInfo(Context context) {
        // Cleared first, so a reload drops types that are no longer listed.
        supportedPlugins.clear();
        Properties plugins = loadAssetProperties(context, PLUGIN_CONFIG);
        for (String type : plugins.stringPropertyNames()) {
            // Keys must be integers, and values are trimmed; "2=PayPlugin" maps 2 to PayPlugin,
            // while a non-number key throws NumberFormatException out of this method.
            supportedPlugins.put(Integer.parseInt(type.trim()), plugins.getProperty(type).trim());
        }
    }

    public SDKParams getSDKParams(Context context) {
        Properties config = loadAssetProperties(context, DEVELOPER_CONFIG);
        Map<String, String> configs = new HashMap<String, String>();
        for (String key : config.stringPropertyNames()) {
            configs.put(key, config.getProperty(key));
        }
        return new SDKParams(configs);
    }

    public Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Null for an unknown package; a manifest without meta-data also gives null.
            return null;
        }
    }

    /**
     * Creates the configured plugin of this type with the game activity, or returns null when
     * none is configured or it cannot be created.
     */
    public Object initPlugin(int type) {
        String className = supportedPlugins.get(type);
        if (className == null) {
            return null;
        }
        try {
            // The class needs a constructor taking one Activity; any failure, such as a missing
            // class or constructor, is logged and gives null.
            return Class.forName(className).getDeclaredConstructor(Activity.class)
                    .newInstance(HuiWanMainSDK.getInstance().getContext());
        } catch (Exception e) {
            LogUtil.e("initPlugin " + className + ":" + e);
            return null;
        }
    }

    private Properties loadAssetProperties(Context context, String name) {
        Properties properties = new Properties();
        try {
            // A missing file throws here, and the Properties stays empty.
            InputStream in = context.getAssets().open(name);
            properties.load(in);
            in.close();
        } catch (Exception e) {
            LogUtil.e("load " + name + ":" + e.getMessage());
        }
        return properties;
    }
}
