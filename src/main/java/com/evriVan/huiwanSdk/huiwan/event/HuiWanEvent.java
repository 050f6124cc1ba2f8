/*
 * Static helpers: one logs a createRole event through a new AppEventsLogger for the given context,
 * and the others pass the player's name, level and server to TapDB.
 */
package com.evriVan.huiwanSdk.huiwan.event;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.tapdb.sdk.TapDB;

public class HuiWanEvent {

    public static void createRoleEvent(Context context) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent("createRole");
    }

    public static void setUserName(String userName) {
        TapDB.setName(userName);
    }

    public static void setLevel(int grade) {
        TapDB.setLevel(grade);
    }

    public static void setServer(String serverId) {
        TapDB.setServer(serverId);
    }
}
