package com.sdk.inner.utils;

import android.content.Context;

import com.sdk.inner.base.AppConfig;
import com.sdk.inner.base.LoginInfo;
import com.sdk.inner.platform.PlatformManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Saved accounts (kept in preferences, oldest first) and the request signature.
 */
public class AccountStorage {

    private static final String PREFS_NAME = "sdk_accounts";
    private static final String KEY_ACCOUNTS = "accounts";

    /**
     * md5 of service, app id, the data's JSON text and the app key, in that order.
     */
    public static String sign(String service, String appId, String appKey, JSONObject data) {
        return HashUtils.md5(service + appId + data.toString() + appKey);
    }

    public static List<LoginInfo> loadAccounts(Context context) {
        List<LoginInfo> accounts = new ArrayList<LoginInfo>();
        try {
            JSONArray array = new JSONArray(new SharedPreferencesHelper(context, PREFS_NAME).getString(KEY_ACCOUNTS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                accounts.add(new LoginInfo(item.getString("u"), item.getString("p")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accounts;
    }

    /**
     * Puts the account last in the history, replacing an older entry with the same name.
     */
    public static void saveAccount(Context context, List<LoginInfo> history, LoginInfo login) {
        removeFrom(history, login.getU());
        history.add(login);
        store(context, history);
    }

    /**
     * Removes the account from the history and from storage. When it was the current account,
     * the newest one left becomes current.
     */
    public static void removeAccount(Context context, List<LoginInfo> history, String account) {
        removeFrom(history, account);
        store(context, history);
        AppConfig config = PlatformManager.getInstance().getConfig();
        if (config.currentLogin != null && account.equals(config.currentLogin.getU())) {
            config.currentLogin = newest(history);
        }
    }

    public static String getSavedAccount() {
        LoginInfo newest = newest(loadAccounts(PlatformManager.getInstance().getContext()));
        return newest == null ? "" : newest.getU();
    }

    public static String getSavedPassword() {
        LoginInfo newest = newest(loadAccounts(PlatformManager.getInstance().getContext()));
        return newest == null ? "" : newest.getP();
    }

    /**
     * The newest account of the history, or null when it is empty.
     */
    public static LoginInfo newest(List<LoginInfo> accounts) {
        return accounts.isEmpty() ? null : accounts.get(accounts.size() - 1);
    }

    private static void removeFrom(List<LoginInfo> history, String account) {
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getU().equals(account)) {
                history.remove(i);
            }
        }
    }

    private static void store(Context context, List<LoginInfo> history) {
        JSONArray array = new JSONArray();
        try {
            for (LoginInfo login : history) {
                array.put(new JSONObject().put("u", login.getU()).put("p", login.getP()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new SharedPreferencesHelper(context, PREFS_NAME).putString(KEY_ACCOUNTS, array.toString());
    }
}
