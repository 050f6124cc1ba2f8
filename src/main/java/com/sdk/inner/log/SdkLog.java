/*
 * Wraps android.util.Log: each method writes msg under the tag "SampleKit" at its own level, but
 * only while enabled is true.
 */
package com.sdk.inner.log;

import android.util.Log;

import com.sdk.inner.platform.DebugSwitch;

public class SdkLog {
    /**
     * Read once at class load; assigning it later turns all five log methods on or off together.
     */
    public static boolean enabled = DebugSwitch.isLogEnabled();

    public static void logInfo(String msg) {
        if (enabled)
            Log.i("SampleKit", msg);
    }

    public static void logDebug(String msg) {
        if (enabled)
            Log.d("SampleKit", msg);
    }

    public static void logVerbose(String msg) {
        if (enabled)
            Log.v("SampleKit", msg);
    }

    public static void logError(String msg) {
        if (enabled)
            Log.e("SampleKit", msg);
    }

    public static void logWarn(String msg) {
        if (enabled)
            Log.w("SampleKit", msg);
    }
}
