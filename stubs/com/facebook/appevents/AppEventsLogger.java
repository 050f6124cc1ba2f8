/* Stand-in for the Facebook SDK's AppEventsLogger (plain replacement, not the real SDK). It does
   not contact Facebook: every event is kept, one line each, in the list `sent` and logged. */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    /** Every event logged, in order, e.g. "logEvent createRole". */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        record("logEvent " + eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        record("logEvent " + eventName + " " + describe(parameters));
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

    private static void record(String line) {
        sent.add(line);
        Log.d(TAG, line);
    }
}
