package com.sdk.inner.platform;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.ChannelListener;
import com.sdk.R;
import com.sdk.inner.analytics.EventReporter;
import com.sdk.inner.base.AppConfig;
import com.sdk.inner.base.FloatConfig;
import com.sdk.inner.base.LoginInfo;
import com.sdk.inner.base.LoginResult;
import com.sdk.inner.base.PayParam;
import com.sdk.inner.http.SdkResponse;
import com.sdk.inner.service.PayService;
import com.sdk.inner.service.UserService;
import com.sdk.inner.ui.BitmapCache;
import com.sdk.inner.ui.floatmenu.FloatMenuController;
import com.sdk.inner.ui.floatmenu.FloatMenuWindow;
import com.sdk.inner.ui.login.ThirdPlatformManager;
import com.sdk.inner.utils.AccountStorage;
import com.sdk.inner.utils.StringHelper;
import com.sdk.inner.utils.data.NoticeStore;
import com.sdk.inner.utils.request.CallbackTask;
import com.sdk.inner.utils.request.TaskCallback;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The channel SDK's core: its state (AppConfig), init, the login session, payments, the float
 * menu and every result for the ChannelListener.
 */
public class PlatformManager {

    private static PlatformManager instance;

    private final AppConfig config = new AppConfig();
    private Context context;
    private ChannelListener listener;
    private FirebaseAnalytics firebaseAnalytics;
    private boolean floatMenuShown;
    private boolean floatMenuOverlay;

    private PlatformManager() {
    }

    public static PlatformManager getInstance() {
        if (instance == null) {
            instance = new PlatformManager();
        }
        return instance;
    }

    public AppConfig getConfig() {
        return config;
    }

    /**
     * The game activity given to init, or to setContext by the aggregate layer's first request.
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public void setListener(ChannelListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the app keys and device ids, loads the saved accounts, then asks the server for the
     * float menu, page urls and notice. onInit follows the answer; a refusal reports -1.
     */
    public void init(Context ctx, String appId, String appKey) {
        context = ctx;
        BitmapCache.mode = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 0;
        config.appId = appId;
        config.appKey = appKey;
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        config.androidId = androidId == null ? "" : androidId;
        config.udid = config.androidId;
        config.loginHistory = AccountStorage.loadAccounts(ctx);
        config.currentLogin = AccountStorage.newest(config.loginHistory);
        firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        new CallbackTask(new Request() {
            @Override
            public SdkResponse doInBackground() {
                return new UserService().init();
            }

            @Override
            public void onResult(SdkResponse result) {
                if (result.state == null || result.state.optInt("code") != 1 || result.data == null) {
                    reportError(-1, message(result, R.string.sdk_init_fail));
                    return;
                }
                onInitAnswer(result.data);
            }
        }).execute();
    }

    private void onInitAnswer(JSONObject data) {
        JSONObject floatJson = data.optJSONObject("floatConfig");
        config.floatConfig = floatJson == null ? null : new FloatConfig(floatJson);
        JSONObject urls = data.optJSONObject("urls");
        if (urls != null) {
            for (Iterator<String> keys = urls.keys(); keys.hasNext(); ) {
                String key = keys.next();
                config.urls.put(key, urls.optString(key));
            }
        }
        NoticeStore noticeStore = NoticeStore.getInstance(context);
        JSONObject notice = data.optJSONObject("notice");
        if (notice != null) {
            noticeStore.put(notice.optString("messageId"), notice.optString("content"));
        }
        listener.onInit();
        noticeStore.load();
        if (noticeStore.needsShowing()) {
            ControlUI.getInstance().showNotice(context);
        }
        thirdPlatform().reportUnsentPurchases();
    }

    /**
     * Keeps the login: the session, the user and, for an account login (password not null), the
     * saved account. Then reports it, shows the float menu and tells the game.
     */
    public void onLoginSuccess(String password, JSONObject data) {
        String uid = data.optString("uid");
        String username = data.optString("user_name");
        String token = data.optString("token");
        config.session = token;
        String extension = "";
        try {
            extension = new JSONObject().put("uid", uid).put("username", username).put("token", token).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        config.userInfo = new LoginResult(uid, username, extension);
        if (password != null) {
            LoginInfo login = new LoginInfo(username, password);
            AccountStorage.saveAccount(context, config.loginHistory, login);
            config.currentLogin = login;
        }
        EventReporter.trackAppsFlyerLogin(uid);
        EventReporter.trackFirebaseLogin(uid);
        EventReporter.trackTapLogin(uid);
        EventReporter.trackChopperLogin(uid);
        showFloatMenu();
        listener.onLoginResult(config.userInfo);
    }

    public boolean isLoggedIn() {
        return config.userInfo != null;
    }

    public void logout() {
        config.userInfo = null;
        config.session = null;
        hideFloatMenu();
        listener.onLogout();
    }

    /**
     * Passes a result code to the game. A pay failure (-3) or cancel (-8) also ends the payment
     * in progress, so its order is not checked again.
     */
    public void reportError(int code, String msg) {
        if (code == -3 || code == -8) {
            config.payParam.setOrderId(null);
        }
        listener.onResult(code, msg);
    }

    /**
     * Starts a payment: Google billing when the meta-data PAY_CHANNEL is "google", else the
     * server's H5 pay page.
     */
    public void pay(final PayParam payParam) {
        if (config.userInfo != null) {
            payParam.setUid(config.userInfo.getUuid());
            payParam.setUserName(config.userInfo.getUsername());
        }
        config.payParam = payParam;
        if ("google".equals(StringHelper.getMetaData(context, "PAY_CHANNEL"))) {
            thirdPlatform().startPay(payParam);
            return;
        }
        new CallbackTask(new Request() {
            @Override
            public SdkResponse doInBackground() {
                return new PayService().createH5Order(payParam);
            }

            @Override
            public void onResult(SdkResponse result) {
                if (result.state == null || result.state.optInt("code") != 1 || result.data == null) {
                    reportError(-3, message(result, R.string.order_error));
                    return;
                }
                payParam.setOrderId(result.data.optString("order_id"));
                payParam.setPayUrl(result.data.optString("pay_url"));
                EventReporter.trackChopperPayment(payParam, 0);
                ControlUI.getInstance().startWebActivity(context, payParam.getPayUrl(), -1);
            }
        }).execute();
    }

    /**
     * Asks the server whether the order is paid: paid goes to notifyOrderPaid, anything else is a
     * pay failure. An empty id (no payment in progress) does nothing.
     */
    public void checkOrder(final String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        final PayParam payParam = config.payParam;
        payParam.setOrderId(null);
        new CallbackTask(new Request() {
            @Override
            public SdkResponse doInBackground() {
                return new PayService().checkPayResult(orderId);
            }

            @Override
            public void onResult(SdkResponse result) {
                if (result.state == null || result.state.optInt("code") != 1) {
                    reportError(-3, message(result, R.string.pay_fail));
                    return;
                }
                EventReporter.trackChopperPayment(payParam, 1);
                EventReporter.trackAppsFlyerPurchase(orderId, payParam.getPrice());
                notifyOrderPaid(orderId);
            }
        }).execute();
    }

    public void notifyOrderPaid(String orderId) {
        config.payParam.setOrderId(null);
        listener.onPayResult(orderId);
    }

    public void onExtraDataSubmitted() {
        listener.onEnterGameResult();
    }

    public void onIDVerification() {
        listener.onIDVerification();
    }

    /**
     * The float menu: an overlay from FloatMenuService where overlays are allowed, else a window
     * on the game activity.
     */
    public void showFloatMenu() {
        if (floatMenuShown || !isLoggedIn()) {
            return;
        }
        floatMenuShown = true;
        // The overlay window type needs API 26.
        floatMenuOverlay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(context);
        if (floatMenuOverlay) {
            FloatMenuController.getInstance().start(context);
        } else {
            FloatMenuWindow.getInstance().attach((Activity) context);
        }
    }

    public void hideFloatMenu() {
        if (!floatMenuShown) {
            return;
        }
        floatMenuShown = false;
        if (floatMenuOverlay) {
            FloatMenuController.getInstance().destroy();
        } else {
            FloatMenuWindow.getInstance().detach((Activity) context);
        }
    }

    /**
     * The ThirdPlatformManager made last (the login dialog makes one), which also receives the
     * activity results; a new one when there is none.
     */
    public ThirdPlatformManager thirdPlatform() {
        ThirdPlatformManager current = ThirdPlatformManager.getCurrent();
        return current != null ? current : new ThirdPlatformManager(context);
    }

    /**
     * The server's message, or the given text when there is none.
     */
    public String message(SdkResponse result, int defaultText) {
        String msg = result.state == null ? "" : result.state.optString("msg");
        return TextUtils.isEmpty(msg) ? StringHelper.getStr(context, defaultText) : msg;
    }

    /**
     * A TaskCallback that needs only doInBackground and onResult.
     */
    abstract static class Request implements TaskCallback {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress) {
        }
    }
}
