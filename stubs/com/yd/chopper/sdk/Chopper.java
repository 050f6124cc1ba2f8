/* Stand-in for the Chopper SDK's Chopper (plain replacement, not the real SDK). It does not
   contact Chopper: every call is kept, one line each, in the list `sent` and logged. */
package com.yd.chopper.sdk;

import android.content.Context;
import android.util.Log;

import com.yd.chopper.bean.GameRoleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Chopper {
    private static final String TAG = "Chopper";

    /** Every call made, in order, e.g. "accountLogin 42". */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    private Chopper() {
    }

    public static void init(Context context, String id, String key, String channel) {
        record("init " + id + " " + key + " " + channel);
    }

    /** type 1: the app came to the foreground, 2: it went to the background. */
    public static void onlineTime(String uid, int type) {
        record("onlineTime " + uid + " " + type);
    }

    public static void gameLogin(String uid, String userName, GameRoleInfo role) {
        record("gameLogin " + uid + " " + userName + " " + role);
    }

    public static void updateStart() {
        record("updateStart");
    }

    public static void updateEnd() {
        record("updateEnd");
    }

    public static void guide(GameRoleInfo role, String uid, String userName, int step, int status) {
        record("guide " + role + " " + uid + " " + userName + " " + step + " " + status);
    }

    public static void levelUp(GameRoleInfo role, String uid, String userName) {
        record("levelUp " + role + " " + uid + " " + userName);
    }

    public static void createRole(GameRoleInfo role, String uid, String userName) {
        record("createRole " + role + " " + uid + " " + userName);
    }

    public static void gMoney(GameRoleInfo role, String uid, String userName, String productId) {
        record("gMoney " + role + " " + uid + " " + userName + " " + productId);
    }

    public static void accountRegister(String accountId) {
        record("accountRegister " + accountId);
    }

    public static void accountLogin(String accountId) {
        record("accountLogin " + accountId);
    }

    public static void prePayment(GameRoleInfo role, String uid, String userName, String price,
                                  String moneyType, String orderId, String goodsId) {
        record("prePayment " + role + " " + uid + " " + userName + " " + price + " " + moneyType
                + " " + orderId + " " + goodsId);
    }

    public static void payment(GameRoleInfo role, String uid, String userName, String price,
                               String moneyType, String orderId, String goodsId) {
        record("payment " + role + " " + uid + " " + userName + " " + price + " " + moneyType
                + " " + orderId + " " + goodsId);
    }

    private static void record(String line) {
        sent.add(line);
        Log.d(TAG, line);
    }
}
