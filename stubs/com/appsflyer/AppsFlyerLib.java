/* Stand-in for the AppsFlyer SDK's AppsFlyerLib (plain replacement, not the real SDK). It does not
   contact AppsFlyer: every call is kept, one line each, in the list `sent` and logged. No
   attribution data ever arrives, so the conversion listener is never called. */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** Every call made on the library, in order, e.g. "trackEvent af_login {af_customer_user_id=42}". */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    private String devKey;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        record("init " + key);
        return this;
    }

    public void startTracking(Application application) {
        record("startTracking " + (devKey == null ? "(no key)" : devKey));
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        record("trackEvent " + eventName + " " + (eventValues == null ? "null" : new TreeMap<>(eventValues)));
    }

    private static void record(String line) {
        sent.add(line);
        Log.d(TAG, line);
    }
}
