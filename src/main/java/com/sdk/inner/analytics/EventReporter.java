/*
 * Static helpers that send login, registration, purchase and refund events to AppsFlyer, Facebook,
 * Firebase, TapDB and Chopper. The AppsFlyer, Facebook and Firebase methods put the passed ids or
 * amounts into a Map or Bundle. They then send it with the context or Firebase analytics object
 * read from PlatformManager at call time. The three purchase reports take the currency from the
 * COIN_TYPE app metadata and fall back to an empty string when it is missing or empty. The class
 * keeps no state of its own, so calls can come in any order.
 */
package com.sdk.inner.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.sdk.inner.base.PayParam;
import com.sdk.inner.log.SdkLog;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.utils.StringHelper;
import com.sdk.inner.utils.data.PurchaseDomain;
import com.tapdb.sdk.TapDB;
import com.yd.chopper.bean.GameRoleInfo;
import com.yd.chopper.sdk.Chopper;

import java.util.HashMap;
import java.util.Map;

/**
 * 联运BI统计接口集合
 */
public class EventReporter {

    /**
     * Appsflyer登录的用户数上报
     *
     * @param uid --登录用户的UID
     */
    public static void trackAppsFlyerLogin(String uid) {

        // A null uid is still put into the map, since HashMap accepts null values, and it is sent
        // as is.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_customer_user_id", uid);
        AppsFlyerLib.getInstance().trackEvent(PlatformManager.getInstance().getContext(), "af_login", eventValue);
    }

    /**
     * Appsflyer注册事件的上报
     *
     * @param uid --注册用户的UID
     */
    public static void trackAppsFlyerRegistration(String uid) {
        SdkLog.logDebug("register_userId:" + uid);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_customer_user_id", uid);
        AppsFlyerLib.getInstance().trackEvent(PlatformManager.getInstance().getContext(), "af_complete_registration", eventValue);
    }

    /**
     * Appsflyer支付事件的上报
     *
     * @param orderId --订单号
     * @param price   --支付金额
     */
    public static void trackAppsFlyerPurchase(String orderId, String price) {
        SdkLog.logDebug("apps支付上报");
        // TextUtils.isEmpty treats null and "" alike, so currency is never null. It stays ""
        // unless COIN_TYPE holds text, and the metadata is read once to test it and once to assign
        // it.
        String currency = "";
        if (!TextUtils.isEmpty(StringHelper.getMetaData(PlatformManager.getInstance().getContext(), "COIN_TYPE"))) {
            currency = StringHelper.getMetaData(PlatformManager.getInstance().getContext(), "COIN_TYPE");
        }
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", orderId);
        eventValue.put("af_currency", currency);
        // The price string goes to AppsFlyer unchanged; it is not parsed or checked here.
        eventValue.put("af_revenue", price);
        AppsFlyerLib.getInstance().trackEvent(PlatformManager.getInstance().getContext(), "af_purchase", eventValue);
    }

    /**
     * Facebook注册事件的上报
     *
     * @param uid --用户的UID
     */
    public static void trackFacebookRegistration(String uid) {
        AppEventsLogger logger = AppEventsLogger.newLogger(PlatformManager.getInstance().getContext());
        Bundle parameters = new Bundle();
        // The uid itself is sent as the value of the registration-method parameter.
        parameters.putString("fb_registration_method", uid);
        logger.logEvent("fb_mobile_complete_registration", parameters);
    }

    /**
     * Firebase登录事件上报
     *
     * @param uid --用户的UID
     */
    public static void trackFirebaseLogin(String uid) {
        Bundle params = new Bundle();
        params.putString("item_id", uid);
        // The Firebase analytics object comes from PlatformManager, not from a new instance.
        PlatformManager.getInstance().getFirebaseAnalytics().logEvent("login", params);
    }

    /**
     * Firebase注册事件的上报
     *
     * @param uid --用户的UID
     */
    public static void trackFirebaseSignUp(String uid) {
        Bundle params = new Bundle();
        params.putString("item_id", uid);
        PlatformManager.getInstance().getFirebaseAnalytics().logEvent("sign_up", params);
    }

    /**
     * Firebase退款事件的上报
     *
     * @param cp_order_id --订单号
     * @param price       --退款的金额
     */
    public static void trackFirebaseRefund(String cp_order_id, String price) {
        Bundle params = new Bundle();
        params.putString("price", price);
        // The order id is reported under the key "origin".
        params.putString("origin", cp_order_id);
        PlatformManager.getInstance().getFirebaseAnalytics().logEvent("purchase_refund", params);
    }

    /**
     * TapDB登录事件的上报
     *
     * @param uid--用户的UID
     */
    public static void trackTapLogin(String uid) {
        SdkLog.logDebug("tap登录userid：" + uid);

        // For TapDB a login only sets the current user id; no separate login event is logged.
        TapDB.setUser(uid);
    }

    /**
     * TapDB支付事件的上报
     *
     * @param bean--商品实体类
     */
    public static void trackTapPurchase(PurchaseDomain bean) {
        SdkLog.logDebug("tap支付上报");
        // The price string is turned into a whole number of minor units, for example "12.5"
        // becomes 1250. The long cast drops any fraction. A null or non-numeric price throws here,
        // and nothing in this method catches it.
        long amount = (long) (Float.parseFloat(bean.getGamePrice()) * 100);
        String coinType = "";
        if (!TextUtils.isEmpty(StringHelper.getMetaData(PlatformManager.getInstance().getContext(), "COIN_TYPE"))) {
            coinType = StringHelper.getMetaData(PlatformManager.getInstance().getContext(), "COIN_TYPE");
        }
        // The last argument, the payment channel, is always the literal "google".
        TapDB.onCharge(bean.getOrderId(), bean.getSku(), amount, coinType, "google");
    }

    /**
     * Chopper注册用户时用户行为的上报
     *
     * @param accountId --用户id
     */
    public static void trackChopperRegister(String accountId) {
        Chopper.accountRegister(accountId);
    }

    /**
     * Chopper登录用户时用户行为的上报
     *
     * @param accountId --用户id
     */
    public static void trackChopperLogin(String accountId) {
        Chopper.accountLogin(accountId);
    }

    /**
     * Chopper支付用户时用户行为的上报
     *
     * @param payParam -- 支付参数
     * @param type 区分支付接口还是预支付接口
     */
    public static void trackChopperPayment(PayParam payParam, int type) {
        // Everything below, from building GameRoleInfo to the Chopper call, sits in the try. Any
        // exception, for example from a null payParam, is only logged and never reaches the
        // caller.
        try {
            SdkLog.logDebug("进行支付");
            String moneyType = "";
            GameRoleInfo info = new GameRoleInfo();
            // String.valueOf is used because Chopper takes the server id as a string; the coin
            // count below is converted the same way.
            info.setServerId(String.valueOf(payParam.getServerId()));
            info.setRoleId(payParam.getRoleID());
            info.setRoleName(payParam.getRoleName());
            info.setGameLevel(payParam.getRoleLevel());
            info.setVip(payParam.getPayLevel());
            info.setgMoney(String.valueOf(payParam.getCoinNum()));
            info.setGrade(payParam.getGrade());
            info.setPower(payParam.getPower());
            info.setSex(payParam.getSex());
            if (!TextUtils.isEmpty(StringHelper.getMetaData(PlatformManager.getInstance().getContext(), "COIN_TYPE"))) {
                moneyType = StringHelper.getMetaData(PlatformManager.getInstance().getContext(), "COIN_TYPE");
            }

            // Type 0 reports a pre-payment; every other value reports a completed payment with the
            // same arguments.
            if (type == 0) {
                Chopper.prePayment(info, payParam.getUid(), payParam.getUserName(), payParam.getPrice(), moneyType,
                        payParam.getOrderId(), payParam.getGoodsID());
            } else {
                Chopper.payment(info, payParam.getUid(), payParam.getUserName(), payParam.getPrice(), moneyType,
                        payParam.getOrderId(), payParam.getGoodsID());
            }
        } catch (Exception e) {
            SdkLog.logError("上报出错:" + e.getMessage());
        }

    }
}
