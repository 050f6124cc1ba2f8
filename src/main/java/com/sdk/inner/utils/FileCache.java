package com.sdk.inner.utils;

/**
 * Where the registration screenshot was saved, so a failed registration can delete it.
 */
public class FileCache {

    public static String screenshotPath = "";
}
