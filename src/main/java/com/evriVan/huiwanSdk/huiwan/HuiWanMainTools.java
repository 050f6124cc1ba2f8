package com.evriVan.huiwanSdk.huiwan;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sdk.inner.utils.SharedPreferencesHelper;
import com.sdk.inner.utils.StringHelper;

import java.util.UUID;

/**
 * Manifest meta-data, the aggregate layer's own preferences, the device id and brand.
 */
public class HuiWanMainTools {

    private static final String PREFS_NAME = "huiwan_sdk";

    /**
     * The meta-data value as text, or null when the key is missing.
     */
    public static String getMetaData(Context context, String key) {
        return StringHelper.getMetaData(context, key);
    }

    /**
     * The meta-data value, or defaultValue when it is missing or empty.
     */
    public static String getMetaData(Context context, String key, String defaultValue) {
        String value = getMetaData(context, key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * A random id made on the first call and kept in preferences, so it stays the same for the
     * installation.
     */
    public static String creatUUID(Context context) {
        String uuid = getStringKeyForValue(context, "uuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            setSharePreferences(context, "uuid", uuid);
        }
        return uuid;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getStringKeyForValue(Context context, String key) {
        return new SharedPreferencesHelper(context, PREFS_NAME).getString(key, "");
    }

    public static void setSharePreferences(Context context, String key, String value) {
        new SharedPreferencesHelper(context, PREFS_NAME).putString(key, value);
    }
}
