/* Stand-in for the TapDB SDK's TapDB (plain replacement, not the real SDK). It does not contact
   TapDB: every call is kept, one line each, in the list `sent` and logged. */
package com.tapdb.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TapDB {
    private static final String TAG = "TapDB";

    /** Every call made, in order, e.g. "onCharge order1 gem 1250 USD google". */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    private TapDB() {
    }

    public static void init(Activity activity, String appId, String channel, String version) {
        record("init " + appId + " " + channel + " " + version);
    }

    public static void onResume(Activity activity) {
        record("onResume " + activity.getClass().getName());
    }

    public static void onStop(Activity activity) {
        record("onStop " + activity.getClass().getName());
    }

    public static void setUser(String userId) {
        record("setUser " + userId);
    }

    public static void setName(String name) {
        record("setName " + name);
    }

    public static void setLevel(int level) {
        record("setLevel " + level);
    }

    public static void setServer(String server) {
        record("setServer " + server);
    }

    public static void onCharge(String orderId, String product, long amount, String currencyType, String payment) {
        record("onCharge " + orderId + " " + product + " " + amount + " " + currencyType + " " + payment);
    }

    private static void record(String line) {
        sent.add(line);
        Log.d(TAG, line);
    }
}
