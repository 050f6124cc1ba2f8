package com.sdk.inner.platform;

import com.sdk.SdkBuildConfig;

/**
 * Whether the channel SDK writes its log: on in debug builds only.
 */
public class DebugSwitch {

    public static boolean isLogEnabled() {
        return SdkBuildConfig.DEBUG;
    }
}
