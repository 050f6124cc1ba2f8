/*
 * Fixed build constants for the SDK: a release build with DEBUG off, version code 9 and version
 * name 1.1.
 */
package com.sdk;

/**
 * SDK的BuildConfig文件
 *
 */
public final class SdkBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 9;
    public static final String VERSION_NAME = "1.1";
}
