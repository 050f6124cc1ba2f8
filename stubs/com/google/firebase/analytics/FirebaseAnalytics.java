/* Stand-in for Firebase's FirebaseAnalytics (plain replacement, not the real SDK). It does not
   contact Firebase: every event is kept, one line each, in the list `sent` and logged. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /** Every event logged, in order, e.g. "logEvent login {item_id=42}". */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    private FirebaseAnalytics() {
    }

    /** One instance per process, as with the real library. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        String line = "logEvent " + name + " " + describe(params);
        sent.add(line);
        Log.d(TAG, line);
    }

    private static String describe(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        Map<String, Object> values = new TreeMap<>();
        for (String key : bundle.keySet()) {
            values.put(key, bundle.get(key));
        }
        return values.toString();
    }
}
