package com.sdk.inner.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel SDK's state: app keys and device ids from init, the init answer (float menu, page
 * urls), the logged-in user and session, saved accounts and the payment in progress.
 */
public class AppConfig {

    public String appId = "";
    public String appKey = "";
    public String channel = "1";
    public String udid = "";
    public String androidId = "";
    public String advertisingId = "";

    /** Set by init from the server: which float-menu items show, and each web page's url. */
    public FloatConfig floatConfig;
    public Map<String, String> urls = new HashMap<String, String>();

    /** The logged-in user and session token, null when logged out. */
    public LoginResult userInfo;
    public String session;

    /** The account last logged in with, and all saved accounts, oldest first. */
    public LoginInfo currentLogin;
    public List<LoginInfo> loginHistory = new ArrayList<LoginInfo>();

    /** Input of a registration that failed, shown again in the registration dialog. */
    public String account = "";
    public String password = "";

    public String leftTitle = "";
    public String leftValue = "";
    public String rightTitle = "";
    public String rightValue = "";
    public String gameIdTitle = "";
    public String gameId = "";
    public String roleIdTitle = "";
    public String roleId = "";

    public PayParam payParam = new PayParam();
    public boolean payFinished = true;
}
