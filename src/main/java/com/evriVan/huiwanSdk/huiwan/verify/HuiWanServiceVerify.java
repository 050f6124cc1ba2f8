/*
 * Builds form parameters for each aggregate-server request and sends them through the post helper,
 * which prefixes the manifest server address and hands the map to HttpPoster. Every request
 * carries appID from HuiWanMainSDK, and values pass through text, so nulls go out as empty
 * strings. Login calls turn the JSON answer into a HuiWanLoginToken. getChannelInfo and getOrder
 * return the raw text, and the data and notify posts ignore the answer.
 */
package com.evriVan.huiwanSdk.huiwan.verify;

import android.content.Context;
import android.text.TextUtils;

import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainTools;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.sdk.inner.http.HttpPoster;
import com.sdk.inner.platform.PlatformManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Calls to the aggregate server, whose address is the manifest meta-data HW_SERVER_URL. Each call
 * blocks until the answer arrives.
 */
public class HuiWanServiceVerify {

    /**
     * The channel this game is bound to and its keys, as the server's JSON text.
     */
    public static String getChannelInfo(Context context) {
        HuiWanMainSDK sdk = HuiWanMainSDK.getInstance();
        PlatformManager.getInstance().setContext(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("appID", text(sdk.getAppId()));
        params.put("appKey", text(sdk.getAppKey()));
        // uuid and sdkVersion skip the text helper, so a null from sdk goes into the map as null
        // rather than as empty text.
        params.put("uuid", sdk.getUUID());
        params.put("brand", text(sdk.getBrand()));
        params.put("channel", text(sdk.getChannel()));
        params.put("sdkVersion", sdk.getSDKVersionCode());
        return post(context, "/channel/info", params);
    }

    /**
     * Verifies a channel login (its extension) with the aggregate server.
     */
    public static HuiWanLoginToken huiwanLogin(String extension) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appID", text(HuiWanMainSDK.getInstance().getAppId()));
        params.put("extension", text(extension));
        // The answer goes to parseToken. An exception thrown inside post is not caught here and
        // reaches the caller.
        return parseToken(post(HuiWanMainSDK.getInstance().getContext(), "/user/verify", params));
    }

    /**
     * Logs in with the account and password of the aggregate server's own login dialog.
     */
    public static HuiWanLoginToken huiwanLoginGame(String data) {
        // Same shape as huiwanLogin, but it posts to /user/login. Because both share parseToken, a
        // bad answer comes back as a failure token, not as an exception.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appID", text(HuiWanMainSDK.getInstance().getAppId()));
        params.put("data", text(data));
        return parseToken(post(HuiWanMainSDK.getInstance().getContext(), "/user/login", params));
    }

    /**
     * The server's order answer as JSON text, or null when it could not be reached.
     */
    public static String getOrder(OrderParams op, Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appID", text(HuiWanMainSDK.getInstance().getAppId()));
        params.put("isClientPay", text(op.getIsClientPay()));
        // Numbers become decimal text: a uid of 0 is sent as "0", and a money of 600.0f as
        // "600.0".
        params.put("uid", text(op.getUid()));
        params.put("nums", text(op.getNums()));
        params.put("money", text(op.getMoney()));
        params.put("total", text(op.getTotal()));
        params.put("gameOrder", text(op.getGameOrder()));
        params.put("productID", text(op.getProductID()));
        params.put("productName", text(op.getProductName()));
        params.put("roleID", text(op.getRoleID()));
        params.put("roleName", text(op.getRoleName()));
        params.put("roleLevel", text(op.getRoleLevel()));
        params.put("serverID", text(op.getServerID()));
        params.put("serverName", text(op.getServerName()));
        params.put("notifyUrl", text(op.getNotifyUrl()));
        params.put("extension", text(op.getExtension()));
        String result = post(context, "/order", params);
        // Both an empty answer and a null answer are reported as null, so callers only need to
        // test for null.
        return TextUtils.isEmpty(result) ? null : result;
    }

    /**
     * Sends the role snapshot and drops the server's answer, so a rejected submission is not
     * reported to the game.
     */
    public static void submitGameData(UserGameData data) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appID", text(HuiWanMainSDK.getInstance().getAppId()));
        params.put("userID", text(data.getUserID()));
        params.put("userName", text(data.getUserName()));
        params.put("dataType", text(data.getDataType()));
        params.put("serverID", text(data.getServerID()));
        params.put("serverName", text(data.getServerName()));
        params.put("roleID", text(data.getRoleID()));
        params.put("roleName", text(data.getRoleName()));
        params.put("roleLevel", text(data.getRoleLevel()));
        params.put("payLevel", text(data.getPayLevel()));
        params.put("extension", text(data.getExtension()));
        post(HuiWanMainSDK.getInstance().getContext(), "/game/data", params);
    }

    public static void payNotify(String result) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appID", text(HuiWanMainSDK.getInstance().getAppId()));
        params.put("data", text(result));
        post(HuiWanMainSDK.getInstance().getContext(), "/pay/notify", params);
    }

    /**
     * Expects an object with state.code, state.msg and a data object. Any code other than 1,
     * including a missing code that optInt reads as 0, yields a failure token carrying state.msg.
     */
    private static HuiWanLoginToken parseToken(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject state = json.getJSONObject("state");
            if (state.optInt("code") != 1) {
                return new HuiWanLoginToken(state.optString("msg"));
            }
            // data is read only on success. A missing data object throws, and the catch turns that
            // into a failure token. The user name comes from the key username, not sdkUsername.
            JSONObject data = json.getJSONObject("data");
            return new HuiWanLoginToken(data.optString("userID"), data.optString("sdkUserID"),
                    data.optString("username"), data.optString("extension"));
        } catch (Exception e) {
            LogUtil.e("parseToken:" + result);
            // A null or non-JSON result also lands here. The "" prefix turns a missing exception
            // message into the text "null".
            return new HuiWanLoginToken("" + e.getMessage());
        }
    }

    private static String post(Context context, String path, Map<String, String> params) {
        // The server address is read again from the manifest on every request, and the path is
        // appended to it directly.
        String server = HuiWanMainTools.getMetaData(context, "HW_SERVER_URL");
        LogUtil.d("post " + server + path);
        return HttpPoster.getInstance().postRequest(server + path, params);
    }

    private static String text(Object value) {
        // null becomes "", and anything else takes its String.valueOf form: 3 becomes "3" and 1.5f
        // becomes "1.5".
        return value == null ? "" : String.valueOf(value);
    }
}
