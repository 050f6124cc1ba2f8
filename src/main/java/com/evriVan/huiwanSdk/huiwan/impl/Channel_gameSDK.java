/*
 * Adapts ChannelSDK to HuiWanMainSDK in both directions. init registers a ChannelListener that
 * passes init, login, logout, status and pay callbacks on to HuiWanMainSDK, translating channel
 * status codes on the way. It also hooks HuiWanMainSDK's activity callbacks to ChannelSDK and
 * reads the channel app id and login key from HuiWanMainSDK's channel info. Only after these steps
 * does it call wdInital. The remaining methods turn HuiWan parameter objects into the string and
 * number arguments ChannelSDK takes; init is the only place where the listener, context and
 * channel keys are set.
 */
package com.evriVan.huiwanSdk.huiwan.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evriVan.huiwanSdk.R;
import com.evriVan.huiwanSdk.huiwan.HuiWanActivityCallbackAdapter;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.evriVan.huiwanSdk.huiwan.ISDK;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.ShareParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.sdk.ChannelListener;
import com.sdk.ChannelSDK;
import com.sdk.inner.base.LoginResult;
import com.sdk.inner.base.SDKShareParams;
import com.sdk.inner.utils.StringHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges ChannelSDK callbacks and calls onto the aggregate HuiWanMainSDK. One shared instance
 * serves the pay, share and user plugins.
 */
public class Channel_gameSDK implements ISDK {
    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static Channel_gameSDK instance;
    /**
     * Set by init and read by parseChannelInfo to build localized failure messages.
     */
    private Context ctx;
    /**
     * The ChannelSDK singleton, taken once when this object is built.
     */
    private ChannelSDK sdk = ChannelSDK.getInstance();

    //渠道参数
    private String mAppid = "";//渠道appid
    /**
     * Both keys start empty and change only when parseChannelInfo finds appid or cpLoginKey; on
     * any parse failure they keep their earlier values, and wdInital still receives them.
     */
    private String mAppKey = "";//渠道cpLoginKey
    /**
     * mUid and mUsername are overwritten from each login result.
     */
    private String mUid; //uid
    private String mUsername; //username

    private final HuiWanMainSDK sdkImpl = HuiWanMainSDK.getInstance();

    private Channel_gameSDK() {

    }

    public static Channel_gameSDK getInstance() {

        if (instance == null) {
            instance = new Channel_gameSDK();
        }
        return instance;
    }

    @Override
    public void init(Context ctx) {
        this.ctx = ctx;

        // The listener is registered before wdInital at the end of init, so it is already in place
        // when the channel is initialized.
        sdk.wdSetListener(new ChannelListener() {
            @Override
            public void onInit() {
                sdkImpl.onInit();
            }

            @Override
            public void onLoginResult(LoginResult result) {

                // The channel uid and username are kept locally; HuiWanMainSDK receives only the
                // result's extension.
                mUid = result.getUuid();
                mUsername = result.getUsername();

                sdkImpl.onLoginResult(result.getExtension());
            }

            @Override
            public void onLogout() {

                sdkImpl.onLogout();
            }

            @Override
            public void onResult(int stateCode, String code) {

                // 渠道状态码转换为聚合SDK状态码
                switch (stateCode) {
                    case -1:
                        sdkImpl.onResult(-10, code);
                        break;
                    case -2:
                        sdkImpl.onResult(-30, code);
                        break;
                    case -3:
                        sdkImpl.onResult(-50, code);
                        break;
                    case -4:
                        sdkImpl.onResult(-70, code);
                        break;
                    case -8:
                        sdkImpl.onResult(60, code);
                        break;
                    case -9:
                        sdkImpl.onResult(80, code);
                        break;
                    case -10:
                        sdkImpl.onResult(-80, code);
                        break;
                    case -11:
                        sdkImpl.onResult(-90, code);
                        break;
                    default:
                        sdkImpl.onResult(stateCode, code);
                        break;
                }

            }

            @Override
            public void onPayResult(String s) {

                // The channel's pay result string is dropped; HuiWanMainSDK gets a call with no
                // arguments.
                sdkImpl.onPayResult();
            }

            @Override
            public void onIDVerification() {

                LogUtil.e("onIDVerification......");
            }

            @Override
            public void onEnterGameResult() {


            }
        });

        // Hands HuiWanMainSDK an adapter, so its activity lifecycle events reach ChannelSDK.
        sdkImpl.setActivityCallback(mActivityCallbackAdapter());

        // Must run before wdInital, which reads mAppid and mAppKey as they stand after parsing.
        parseChannelInfo();

        sdk.wdInital(ctx, mAppid, mAppKey);
    }

    @Override
    public void login() {

        sdk.wdLogin();
    }

    @Override
    public void loginCustom(String loginCustom) {

    }

    @Override
    public void switchLogin() {

        sdk.wdSwitchLogin();
    }

    @Override
    public void logout() {

        sdk.wdLogout();
    }

    @Override
    public void showAccountCenter() {

    }

    @Override
    public void submitExtendData(UserGameData data) {

        // Numbers become strings by concatenation with an empty string; for example, a data type
        // of 5 and a server 1001 go out as "5" and "1001".
        String strType = data.getDataType() + "";
        String strServerId = data.getServerID() + "";
        String strServerName = data.getServerName();
        String strPlayerID = data.getRoleID();
        String strPlayerName = data.getRoleName();
        String strLevel = data.getRoleLevel();
        String strVip = data.getPayLevel();
        String extension = data.getExtension();

        sdk.wdSubExtraData(strType, strServerId, strServerName, strPlayerID, strPlayerName, strLevel, strVip, extension);
    }

    @Override
    public void pay(PayParams payInfo) {

        // The channel gets the total, not the unit price: buying 3 at a price of 6 sends 18.
        String strPriceParams = payInfo.getBuyNum() * payInfo.getPrice() + "";
        String strServerName = payInfo.getServerName();
        String strServerId = payInfo.getServerID() + "";
        String roleName = payInfo.getRoleName();
        String strPlayerID = payInfo.getRoleID();
        String strPlayerLevel = payInfo.getRoleLevel() + "";
        String productName = payInfo.getProductName();
        String productID = payInfo.getProductID();
        String orderID = payInfo.getOrderID(); //订单号
        String power = payInfo.getPower();
        int sex = payInfo.getSex();
        int gold = payInfo.getCoinNum();
        String party = payInfo.getGrade();
        String vip = payInfo.getVip(); //vip
        String extension = payInfo.getExtension(); //扩展字段

        // In this call, party, which holds the grade, goes after power and before sex and gold;
        // keep this argument order when editing.
        sdk.wdPay(strPriceParams, strServerName, strServerId, roleName, strPlayerID, strPlayerLevel, productName, productID, orderID, power, party, sex, gold, vip, extension);
    }

    @Override
    public void share(ShareParams shareParams) {

        // Only the url, content, image url and title are copied into the channel's share
        // parameters.
        SDKShareParams params = new SDKShareParams();
        params.setUrl(shareParams.getUrl());
        params.setContent(shareParams.getContent());
        params.setImgUrl(shareParams.getImgUrl());
        params.setTitle(shareParams.getTitle());
        sdk.share(params);
    }

    @Override
    public void exit() {

    }

    @Override
    public void realNameRegister() {

        sdk.wdIDVerification();
    }

    @Override
    public void postGiftCode(String code) {

    }

    @Override
    public void queryAntiAddiction() {

    }

    /**
     * 初始化渠道参数
     */
    private void parseChannelInfo() {

        String result = sdkImpl.getChannelInfo();
        LogUtil.d("result:" + result);
        // With no channel info, HuiWanMainSDK gets code -10 with the localized init failure text,
        // and the keys keep their current values, which are empty on the first init.
        if (TextUtils.isEmpty(result)) {
            sdkImpl.onResult(-10, StringHelper.getStr(ctx, R.string.gs_init_channel_fail));
            return;
        }

        try {
            JSONObject jso = new JSONObject(result);
            JSONObject state = jso.getJSONObject("state");
            // Any state code other than 1 counts as failure; the server's msg is appended after
            // the failure text with ",MSG:" between them.
            if (state.getInt("code") != 1) {
                sdkImpl.onResult(-10, StringHelper.getStr(ctx, R.string.gs_init_channel_fail) + ",MSG:" + state.getString("msg"));
                return;
            }

            // A missing data or extension entry throws JSONException, which the catch below only
            // logs, with no onResult call.
            JSONObject data = jso.getJSONObject("data");
            String extension = data.getString("extension");
            Map<String, String> paramssMap = new HashMap<String, String>();
            // extension is a flat JSON object held as a string. The outer braces are cut, quotes
            // removed, then it is split on commas and at each pair's first colon, so a value keeps
            // its own colons. E.g. {"appid":"12","cpLoginKey":"a:b"} gives appid=12 and
            // cpLoginKey=a:b; a pair without a colon, as in {}, is skipped.
            String[] strs = extension.substring(1, extension.length() - 1)
                    .replaceAll("\"", "").split(",");
            for (String str : strs) {
                String[] key_V = str.split(":", 2);
                if (key_V.length == 2) {
                    paramssMap.put(key_V[0], key_V[1]);
                }
            }

            // Keys missing from the extension leave the current values in place, which are empty
            // on the first init.
            if (paramssMap.containsKey("appid")) {
                mAppid = paramssMap.get("appid");
            }

            if (paramssMap.containsKey("cpLoginKey")) {
                mAppKey = paramssMap.get("cpLoginKey");
            }

            LogUtil.d("result:" + mAppid);
        } catch (JSONException e) {
            LogUtil.e("初始化时获取渠道信息:" + e.getMessage());
        }
    }

    /**
     * activity回调
     */
    private HuiWanActivityCallbackAdapter mActivityCallbackAdapter() {
        // Only activity result, resume, destroy and pause are passed on to ChannelSDK; any other
        // adapter callbacks keep whatever the base adapter does.
        return new HuiWanActivityCallbackAdapter() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                sdk.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onResume() {
                sdk.onActivityResume();
            }

            @Override
            public void onDestroy() {
                sdk.onActivityDestroy();
            }

            @Override
            public void onPause() {
                sdk.onActivityPause();
            }
        };
    }
}
