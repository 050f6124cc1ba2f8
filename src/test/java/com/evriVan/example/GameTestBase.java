/*
 * Gives each Robolectric test a new Driver and afterwards undoes the SDK's static state through
 * reflection. The SINGLETONS table names each class and its static field; clearSdk nulls them all
 * and resets the Glink class's non-final statics, so lazily built singletons such as NoticeStore
 * and BitmapCache are rebuilt on next use while stored preferences remain. The helpers walk the
 * login dialog by its visible texts and read the game's callback list.
 */
package com.evriVan.example;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStore;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tapdb.sdk.TapDB;
import com.yd.chopper.sdk.Chopper;
import com.evriVan.huiwanSdk.HuiWanSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * A game on the example activity against a fresh server stand-in. The SDK's singletons outlive a
 * Robolectric test, so they are cleared after each one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-hdpi")
public abstract class GameTestBase {

    /**
     * Each row is a fully qualified class name and one of its static fields. A new SDK singleton
     * that keeps state must be listed here, and a renamed class or field makes clearSdk throw.
     */
    private static final String[][] SINGLETONS = {
            {"com.evriVan.huiwanSdk.HuiWanSDK", "instance"},
            {"com.evriVan.huiwanSdk.huiwan.base.SDKComm", "instance"},
            {"com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK", "instance"},
            {"com.evriVan.huiwanSdk.huiwan.HuiWanPluginFactory", "instance"},
            {"com.evriVan.huiwanSdk.huiwan.plugin.plgUser", "_inst"},
            {"com.evriVan.huiwanSdk.huiwan.plugin.plgPay", "_inst"},
            {"com.evriVan.huiwanSdk.huiwan.plugin.plgShare", "instance"},
            {"com.evriVan.huiwanSdk.huiwan.plugin.plgAnalytics", "_inst"},
            {"com.evriVan.huiwanSdk.huiwan.impl.Channel_gameSDK", "instance"},
            {"com.sdk.ChannelSDK", "instance"},
            {"com.sdk.inner.platform.PlatformManager", "instance"},
            {"com.sdk.inner.platform.ControlUI", "instance"},
            {"com.sdk.inner.ui.login.ThirdPlatformManager", "current"},
            {"com.sdk.inner.ui.floatmenu.FloatMenuWindow", "instance"},
            {"com.sdk.inner.utils.data.NoticeStore", "instance"},
            {"com.sdk.inner.utils.data.PurchaseStore", "instance"},
            {"com.sdk.inner.ui.BitmapCache", "instance"},
    };

    protected Driver driver;

    @Before
    public void startServer() throws Exception {
        driver = new Driver();
    }

    @After
    public void clear() throws Exception {
        // The driver stops first, then the SDK statics and the library logs are reset, so no test
        // sees another test's state.
        driver.stop();
        clearSdk();
        // Replaces the billing client's static store with a new one.
        BillingClient.store = new PlayStore();
        AppsFlyerLib.sent.clear();
        AppEventsLogger.sent.clear();
        FirebaseAnalytics.sent.clear();
        TapDB.sent.clear();
        Chopper.sent.clear();
    }

    /**
     * The game starts anew in a new process: the SDK's state goes, what it stored stays.
     */
    protected void restartGame() throws Exception {
        // Only state held in memory is dropped; preferences the SDK wrote stay, as after a process
        // restart.
        clearSdk();
        driver.launch();
    }

    private static void clearSdk() throws Exception {
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        for (Field field : Class.forName("com.naver.glink.android.sdk.Glink").getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                // Non-final statics go back to false, 0 or null; a primitive static of any other
                // type would get null, which Field.set rejects.
                field.set(null, field.getType() == boolean.class ? (Object) false : field.getType() == int.class ? (Object) 0 : null);
            }
        }
    }

    /**
     * Registers through the registration dialog, which then logs in with the account.
     */
    protected void register(String account, String password) {
        // Launches only once, so a test that already launched keeps its game.
        if (driver.game == null) {
            driver.launch();
        }
        openAccountLogin();
        // The dialog may already show registration; only when it does not is the new-user link
        // tapped.
        if (!Driver.texts(driver.top()).contains(text(com.sdk.R.string.one_click_registration))) {
            driver.tap(text(com.sdk.R.string.new_user_reg));
        }
        // Fills the account and password inputs by position before submitting.
        driver.type(1, account);
        driver.type(2, password);
        driver.tap(text(com.sdk.R.string.one_click_registration));
    }

    protected void openAccountLogin() {
        HuiWanSDK.getInstance().switchLogin();
        driver.settle();
        driver.tap(text(com.sdk.R.string.account_login));
    }

    protected boolean floatMenuShown() {
        return Driver.findLabel(driver.top(), "@game_float_logo") != null;
    }

    /**
     * Throws when no callback has arrived yet.
     */
    protected String last() {
        return driver.game.callbacks.get(driver.game.callbacks.size() - 1);
    }

    protected String text(int resId) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(resId);
    }

    protected boolean toasted(int resId) {
        return ShadowToast.showedToast(org.robolectric.RuntimeEnvironment.getApplication().getString(resId));
    }
}
