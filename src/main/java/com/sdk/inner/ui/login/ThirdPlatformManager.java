/*
 * Handles Google Sign-In, Facebook login and link sharing, and Google Play in-app billing for the
 * SDK, reporting outcomes through PlatformManager and ControlUI. A payment is a chain of
 * callbacks: startPay shows a progress dialog and requests a game order; the order reply opens a
 * billing connection; querySkuDetails finds the product; launchBillingFlow opens the purchase
 * screen; purchasesUpdatedListener consumes each purchase; reportPurchase stores it in
 * PurchaseStore; and checkPurchaseWithServer verifies it, deleting the stored record when
 * verification succeeds. The order id, price and pay parameters are held in fields between these
 * steps. Sign-in and share results return through onActivityResult, which the host activity has to
 * forward, for example to the instance returned by getCurrent.
 */
package com.sdk.inner.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.sdk.R;
import com.sdk.inner.analytics.EventReporter;
import com.sdk.inner.base.AppConfig;
import com.sdk.inner.base.PayParam;
import com.sdk.inner.base.SDKShareParams;
import com.sdk.inner.http.SdkResponse;
import com.sdk.inner.log.SdkLog;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.service.PayService;
import com.sdk.inner.ui.dialog2.PayProgressDialog;
import com.sdk.inner.utils.StringHelper;
import com.sdk.inner.utils.data.PurchaseDomain;
import com.sdk.inner.utils.data.PurchaseStore;
import com.sdk.inner.utils.request.CallbackTask;
import com.sdk.inner.utils.request.TaskCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThirdPlatformManager {
    /**
     * onActivityResult compares against this code to pick out the Google sign-in result; the
     * Facebook callback manager sees every result regardless of its code.
     */
    public static final int SIGN_IN_REQUEST_CODE = 1003; // 请求码
    private GoogleSignInClient googleSignInClient;
    private Context context;
    private BillingClient billingClient;
    private Activity activity;
    private CallbackManager callbackManager;
    private PurchaseStore purchaseCache;
    /**
     * A new record is created by each startPay and filled in two stages: the order id and price
     * from the server reply, then the Play purchase fields in reportPurchase.
     */
    private PurchaseDomain purchaseRecord;
    /**
     * Both are set from the order reply and copied into each record stored by reportPurchase.
     */
    private String gameOrderId, gamePrice;

    private PayParam payParam;

    /**
     * Overwritten by every constructor, so it points at the most recently built instance.
     */
    private static ThirdPlatformManager current;

    public ThirdPlatformManager(Context context) {
        this.context = context;
        initLoginAndBilling();
        current = this;
    }

    /**
     * The instance made last: the one whose sign-in or share started last, so the activity
     * results go to it.
     */
    public static ThirdPlatformManager getCurrent() {
        return current;
    }


    private void initLoginAndBilling() {
        try {
            // The cast comes first, so a Context that is not an Activity throws here, the
            // exception is logged, and all three clients stay null.
            activity = (Activity) context;
            //谷歌登录
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            googleSignInClient = GoogleSignIn.getClient(context, gso);

            //谷歌支付
            billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(purchasesUpdatedListener).build();

            //fb分享，登录
            callbackManager = CallbackManager.Factory.create();
            // The callback is registered on the shared LoginManager and tied to this instance's
            // callbackManager, which only gets results when onActivityResult feeds it.
            LoginManager.getInstance().registerCallback(callbackManager, loginCallback);

        } catch (Exception e) {
            SdkLog.logError("ThirdPlatformLogin:" + e.getMessage());
        }
    }

    //----------------------------------------------google登录----------------------------------------------------------
    public void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The result goes to the activity under request code 1003 and only reaches
        // handleGoogleSignInResult if the activity passes it to onActivityResult.
        activity.startActivityForResult(signInIntent, SIGN_IN_REQUEST_CODE);
    }


    //----------------------------------------------fb登录----------------------------------------------------------
    private FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            handleLoginResult(loginResult);
        }

        public void handleLoginResult(LoginResult loginResult) {
            SdkLog.logDebug("fb登录成功:" + loginResult);
            AccessToken accessToken = loginResult.getAccessToken();
            if (accessToken != null) {
                // The Facebook user id is handed over with 2 as the last argument, while the
                // Google path passes 1; nothing is sent when the token is null.
                ControlUI.getInstance().loginThirdParty("facebook", accessToken.getUserId(), 2);
            }
        }

        @Override
        public void onCancel() {
            // Login cancel and login errors are reported with code -2, the same code the Google
            // path uses.
            PlatformManager.getInstance().reportError(-2, StringHelper.getStr(context, R.string.login_cancel));
        }

        @Override
        public void onError(FacebookException exception) {
            PlatformManager.getInstance().reportError(-2, exception.getMessage() + "," + StringHelper.getStr(context, R.string.login_fail));
            SdkLog.logError("google登录错误-错误码：" + exception.getMessage());
        }
    };

    public void loginWithFacebook(Context context) {
        // Only public_profile is requested; the outcome arrives at loginCallback through
        // callbackManager.
        LoginManager.getInstance().logInWithReadPermissions((Activity) context,
                Arrays.asList("public_profile"));
    }

    //----------------------------------------------支付方法----------------------------------------------------------
    public void startPay(PayParam payParam) {
        // Stored because the order callback and the final tracking event in
        // checkPurchaseWithServer both read this field.
        this.payParam = payParam;
        PayProgressDialog.show(context);
        PayProgressDialog.getInstance().show();
        // A fresh record per payment, so fields from an earlier purchase are not carried into this
        // one.
        purchaseRecord = new PurchaseDomain();
        requestOrder("105", payParam);
    }

    public void releasePurchaseCache() {
        // purchaseCache is assigned and opened only by reportPurchase or reportUnsentPurchases, so
        // one of those has to run first.
        purchaseCache.close();
    }

    private void startBillingConnection(PayParam payParam) {
        // Every failure branch dismisses the progress dialog and reports -3, so the spinner is not
        // left on screen; no reconnect is attempted on disconnect.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                SdkLog.logError("onBillingSetupFinished code = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SdkLog.logDebug("连接成功");
                    querySkuDetails(payParam.getGoodsID());
                } else {
                    PayProgressDialog.getInstance().dismiss();
                    PlatformManager.getInstance().reportError(-3, StringHelper.getStr(context, R.string.link_fail) + "code:" + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                PayProgressDialog.getInstance().dismiss();
                PlatformManager.getInstance().reportError(-3, StringHelper.getStr(context, R.string.link_fail));
            }
        });
    }


    PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            SdkLog.logError("onPurchasesUpdated code = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage());
            // A purchase list is needed as well as OK; each purchase is consumed with showError
            // true, so failures reach the game. Cancel reports -8, and anything else reports -3.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    consumePurchase(purchase, true);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                PlatformManager.getInstance().reportError(-8, StringHelper.getStr(context, R.string.pay_cancel));
            } else {
                PlatformManager.getInstance().reportError(-3, StringHelper.getStr(context, R.string.pay_error));
            }
        }
    };


    //订单
    private void requestOrder(final String channelId, PayParam payParam) {
        CallbackTask callbackTask = new CallbackTask(new TaskCallback() {
            @Override
            public SdkResponse doInBackground() {
                // Runs through CallbackTask's doInBackground; a null reply is treated as a failed
                // order request in onResult.
                return new PayService().getOrderInfo(channelId);
            }

            @Override
            public void onStart() {
            }


            @Override
            public void onResult(SdkResponse result) {
                if (result == null) {
                    PayProgressDialog.getInstance().dismiss();
                    PlatformManager.getInstance().reportError(-3, StringHelper.getStr(context, R.string.orderId_empty));
                    return;
                }
                try {
                    int code = result.state.optInt("code");
                    String msg = result.state.optString("msg");
                    // Code 1 counts as success only when amount and order_id are both non-empty;
                    // for example {"amount":"0.99","order_id":""} is rejected with orderId_empty.
                    if (code == 1) {
                        gamePrice = result.data.optString("amount");
                        gameOrderId = result.data.optString("order_id");
                        if (TextUtils.isEmpty(gamePrice) || TextUtils.isEmpty(gameOrderId)) {
                            SdkLog.logError("谷歌支付错误:获取订单或者金额失败");
                            PayProgressDialog.getInstance().dismiss();
                            PlatformManager.getInstance().reportError(-3, StringHelper.getStr(context, R.string.orderId_empty));
                            return;
                        }
                        purchaseRecord.setGameOrderId(gameOrderId);
                        purchaseRecord.setGamePrice(gamePrice);
                        // The price and order id are also written into the config's payParam,
                        // alongside the record.
                        PlatformManager.getInstance().getConfig().payParam.setPrice(gamePrice);

                        SdkLog.logDebug("最开始的订单id:" + gameOrderId);
                        PlatformManager.getInstance().getConfig().payParam.setOrderId(gameOrderId);

                        //统计支付开始事件
                        EventReporter.trackChopperPayment(ThirdPlatformManager.this.payParam, 0);
                        startBillingConnection(payParam);
                    } else {
                        PayProgressDialog.getInstance().dismiss();
                        PlatformManager.getInstance().reportError(-3, msg);
                    }
                } catch (Exception e) {
                    SdkLog.logError("谷歌支付错误:" + e.getMessage());
                    PayProgressDialog.getInstance().dismiss();
                    PlatformManager.getInstance().reportError(-3, StringHelper.getStr(context, R.string.order_error));
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        callbackTask.execute();
    }


    private void reportPurchase(Purchase purchase, boolean showError) {
        // The store is opened here and left open; releasePurchaseCache closes it.
        purchaseCache = PurchaseStore.getInstance(context);
        purchaseCache.open();
        //保存谷歌相关信息
        purchaseRecord.setSku(purchase.getSku());
        purchaseRecord.setSignature(purchase.getSignature());
        purchaseRecord.setPurchaseToken(purchase.getPurchaseToken());
        // Time and state are numbers turned into strings by concatenation.
        purchaseRecord.setPurchaseTime(purchase.getPurchaseTime() + "");
        purchaseRecord.setPurchaseState(purchase.getPurchaseState() + "");
        purchaseRecord.setOriginalJson(purchase.getOriginalJson());
        purchaseRecord.setOrderId(purchase.getOrderId());
        purchaseRecord.setDeveloperPayload(purchase.getDeveloperPayload());

        //保存游戏相关信息
        purchaseRecord.setGameOrderId(gameOrderId);
        SdkLog.logDebug("gamePrice:" + gamePrice);
        SdkLog.logDebug("gameOrderId:" + gameOrderId);
        purchaseRecord.setGamePrice(gamePrice);
        AppConfig appConfig = PlatformManager.getInstance().getConfig();
        purchaseRecord.setUserName(appConfig.userInfo.getUsername());
        SdkLog.logDebug("userName:" + appConfig.userInfo.getUsername());
        // The record is saved before verification, so if the check fails or the app stops, it
        // stays in the store for reportUnsentPurchases; only a code-1 answer deletes it.
        purchaseCache.insert(purchaseRecord);
        checkPurchaseWithServer(purchaseRecord, showError);
    }

    /**
     * 上报失败的消息
     */
    public void reportUnsentPurchases() {
        purchaseCache = PurchaseStore.getInstance(context);
        purchaseCache.open();
        // Every stored record is resent with showError false, so retries verify quietly and the
        // game only sees the success side effects.
        List<PurchaseDomain> unsentPurchases = purchaseCache.queryAll();
        if (unsentPurchases == null || unsentPurchases.size() == 0) {
            return;
        }
        SdkLog.logDebug("消费成功未上报数据:" + unsentPurchases.size());
        for (PurchaseDomain purchase : unsentPurchases) {
            checkPurchaseWithServer(purchase, false);
        }
    }

    private void checkPurchaseWithServer(final PurchaseDomain purchase, boolean showError) {
        // The verification request runs synchronously on whatever thread calls this method.
        SdkResponse result = new PayService().checkGooglePay(purchase);
        // A null reply or a null state returns early without touching payFinished, reporting an
        // error only when showError is set.
        if (result == null) {
            if (showError) {
                PlatformManager.getInstance().reportError(-3, StringHelper.getStr(context, R.string.pay_error));
            }
            return;
        }
        try {
            if (result.state == null) {
                if (showError) {
                    PlatformManager.getInstance().reportError(-3, StringHelper.getStr(context, R.string.pay_error));
                }
                return;
            }
            int code = result.state.optInt("code");
            String msg = result.state.optString("msg");
            if (code == 1) {
                String alreadyPayOrder = result.data.optString("alreadyPayOrder");
                // The amount is read as an int and then stringified, so a missing amount becomes
                // "0".
                String amount = String.valueOf(result.data.optInt("amount"));
                SdkLog.logError("最后订单id:" + alreadyPayOrder);
                SdkLog.logError("最后订单amount:" + amount);
                SdkLog.logDebug("purchase:" + purchase.getOrderId());
                // The record is deleted by the Play order id, the same key reportPurchase stored
                // with setOrderId.
                purchaseCache.deleteByOrderId(purchase.getOrderId());
                // The game is told about the paid order, using the server's alreadyPayOrder, only
                // for live purchases, not for quiet retries.
                if (showError) {
                    PlatformManager.getInstance().notifyOrderPaid(alreadyPayOrder);
                }
                PlatformManager.getInstance().getConfig().payFinished = true;
                EventReporter.trackAppsFlyerPurchase(alreadyPayOrder, amount);
                EventReporter.trackFirebaseRefund(alreadyPayOrder, amount);
                EventReporter.trackTapPurchase(purchase);

                //埋点结算事件
                EventReporter.trackChopperPayment(payParam, 1);
            } else {
                // A non-1 code keeps the record in the store, so reportUnsentPurchases will send
                // it again; an empty message is replaced with pay_error.
                PlatformManager.getInstance().getConfig().payFinished = true;
                if (TextUtils.isEmpty(msg)) {
                    msg = StringHelper.getStr(context, R.string.pay_error);
                }
                if (showError) {
                    PlatformManager.getInstance().reportError(-3, msg);
                }
            }
        } catch (Throwable e) {
            PlatformManager.getInstance().getConfig().payFinished = true;
            SdkLog.logDebug("pay error:" + e.getMessage());
            if (showError) {
                PlatformManager.getInstance().reportError(-3, StringHelper.getStr(context, R.string.check_error));
            }
        }
    }

    /**
     * 查询商品
     */
    private void querySkuDetails(@NonNull String productId) {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        // Two SKUs are queried, but only the entry whose id equals productId is used to launch the
        // flow.
        skuList.add("gas");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        SdkLog.logError("onSkuDetailsResponse code = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage() + " , skuDetailsList = " + skuDetailsList);
                        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                            SkuDetails skuDetails = null;
                            for (SkuDetails skuDetail : skuDetailsList) {
                                SdkLog.logError("onSkuDetailsResponse skuDetails = " + skuDetail.toString());
                                // No break, so if several entries match, the last one wins.
                                if (productId.equals(skuDetail.getSku())) {
                                    skuDetails = skuDetail;
                                }
                            }
                            if (skuDetails != null) {
                                launchBillingFlow(skuDetails);
                            } else {
                                PayProgressDialog.getInstance().dismiss();
                                PlatformManager.getInstance().reportError(-3, StringHelper.getStr(context, R.string.no_product_found));
                            }
                        } else {
                            PayProgressDialog.getInstance().dismiss();
                            PlatformManager.getInstance().reportError(-3, StringHelper.getStr(context, R.string.no_product_found));
                        }
                    }
                }
        );
    }

    /**
     * 开始购买
     */
    private void launchBillingFlow(SkuDetails skuDetails) {
        // The progress dialog is closed before the Play purchase screen opens; the result returns
        // through purchasesUpdatedListener.
        PayProgressDialog.getInstance().dismiss();
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        billingClient.launchBillingFlow(activity, flowParams);
    }

    /**
     * 消费商品
     */
    private void consumePurchase(final Purchase purchase, final boolean showError) {
        // Cleared while a consume is in flight; it is set true again when the consume fails or the
        // server replies.
        PlatformManager.getInstance().getConfig().payFinished = false;
        // Pending purchases and those already acknowledged are skipped, so only completed,
        // unacknowledged ones are consumed.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                // Consuming the purchase lets the same in-app product be bought again.
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setDeveloperPayload(purchase.getDeveloperPayload())
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            reportPurchase(purchase, showError);
                        } else {
                            PlatformManager.getInstance().getConfig().payFinished = true;
                            SdkLog.logError("谷歌消费失败！！！");
                            if (showError) {
                                PlatformManager.getInstance().reportError(-3, StringHelper.getStr(context, R.string.consumption_fail));
                            }
                        }
                    }
                };

                billingClient.consumeAsync(consumeParams, listener);
            }
        }
    }

    /**
     * 恢复购买
     */
    public void restorePurchases() {
        // Owned in-app purchases are fetched synchronously and consumed with showError false, so
        // restores report no errors to the game.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !purchasesResult.getPurchasesList().isEmpty()) {
            for (Purchase purchase : purchasesResult.getPurchasesList()) {
                consumePurchase(purchase, false);
            }
        }
    }


    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, which is reported as -2 with the
            // exception message prepended.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                //获取登录账号相关信息
                ControlUI.getInstance().loginThirdParty("google", account.getId(), 1);
            }
        } catch (ApiException e) {
            PlatformManager.getInstance().reportError(-2, e.getMessage() + "," + StringHelper.getStr(context, R.string.login_fail));
            SdkLog.logError("google登录错误-错误码：" + e.getMessage());
        }
    }


    //--------------------------------------------fb分享---------------------------------------------------------
    //分享得到的关联网址
    public void shareLink(SDKShareParams params) {
        // Share outcomes all go through reportError: -9 on success, -10 on failure and -11 on
        // cancel.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(params.getUrl())).build();

        ShareDialog shareDialog = new ShareDialog((Activity) context);
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                handleShareResult(result);
            }

            @Override
            public void onCancel() {
                PlatformManager.getInstance().reportError(-11, StringHelper.getStr(context, R.string.cancel_share));
            }

            @Override
            public void onError(FacebookException error) {
                PlatformManager.getInstance().reportError(-10, StringHelper.getStr(context, R.string.fail_share));
            }

            public void handleShareResult(Sharer.Result result) {
                PlatformManager.getInstance().reportError(-9, StringHelper.getStr(context, R.string.success_share));
            }
        });
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SdkLog.logError("onActivityResult------fb");
        // Every result goes to callbackManager first for Facebook login and share; the Google
        // handling runs only when the code is 1003.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN_REQUEST_CODE) {
            SdkLog.logError("onActivityResult------google");
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }
}
