/*
 * Small text helpers: resource strings, manifest meta-data, and checks on user input for Chinese
 * characters or spaces.
 */
package com.sdk.inner.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.regex.Pattern;

public class StringHelper {

    /**
     * Matches one character in the common CJK ideograph range; find succeeds if any character of
     * the text falls in it.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    public static String getStr(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * The manifest meta-data value as text (numbers included), or null when the key is missing or
     * there is no context yet.
     */
    public static String getMetaData(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf turns integer or boolean meta-data into text; for example, an integer
            // 30001 becomes "30001".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean hasChinese(String text) {
        return CHINESE.matcher(text).find();
    }

    public static boolean hasSpace(String text) {
        // Only the ASCII space is checked, not tabs or other whitespace.
        return text.contains(" ");
    }
}
