/*
 * Drives the account-login dialog through the driver after register has created and logged in an
 * account. It covers a good login, with server ids and reports to the analytics recorders, and a
 * wrong password that leaves the dialog open. It also covers input too short to send, the
 * saved-account list with pick and delete, and logout, after which pay, submit and switching need
 * a new login. Field 1 is the account and field 2 the password, as the typed values show.
 */
package com.evriVan.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.evriVan.huiwanSdk.HuiWanSDK;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.R;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.ui.login.LoginDialog;
import com.sdk.inner.ui.login.LoginOptionsDialog;
import com.sdk.inner.utils.AccountStorage;
import com.tapdb.sdk.TapDB;
import com.yd.chopper.sdk.Chopper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class LoginTest extends GameTestBase {

    @Test
    public void accountLoginReachesTheGameWithTheServersIdsAndShowsTheFloatMenu() {
        register("alice", "secret1");
        openAccountLogin();
        // The dialog opens filled with the last account, and the texts come in view order:
        // account, password, then the two button labels.
        assertEquals(Arrays.asList("alice", "secret1", text(R.string.login), text(R.string.new_user_reg)), Driver.texts(driver.top()));
        driver.tap(text(R.string.login));

        assertEquals("onLoginResult userID=5001 sdkUserID=100001 name=alice", last());
        assertTrue(toasted(com.evriVan.huiwanSdk.R.string.gs_login_success));
        assertTrue(floatMenuShown());
        // Each analytics class here keeps a sent list of recorded calls, and every one must carry
        // the server's sdkUserID 100001.
        assertTrue(AppsFlyerLib.sent.contains("trackEvent af_login {af_customer_user_id=100001}"));
        assertTrue(FirebaseAnalytics.sent.contains("logEvent login {item_id=100001}"));
        assertTrue(TapDB.sent.contains("setUser 100001"));
        assertTrue(Chopper.sent.contains("accountLogin 100001"));
    }

    @Test
    public void wrongPasswordIsReportedAndTheDialogStaysUsable() {
        register("alice", "secret1");
        openAccountLogin();
        driver.type(2, "wrong1");
        driver.tap(text(R.string.login));
        // The server's refusal reaches the game as code -30 with its message, yet the same
        // LoginDialog stays showing, so retyping the password and tapping again logs in.
        assertEquals("onResult -30 wrong account or password", last());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        driver.type(2, "secret1");
        driver.tap(text(R.string.login));
        assertTrue(last().startsWith("onLoginResult"));
    }

    @Test
    public void shortInputOnlyToastsAndASecondLoginSaysAlreadyLoggedIn() {
        register("alice", "secret1");
        openAccountLogin();
        // Rejected input is checked on the device, so the callback count must not change across
        // both short-input attempts.
        int calls = driver.game.callbacks.size();
        // "abc" is three characters, too short for an account, so only the account_request toast
        // appears; the same value later fails the password check.
        driver.type(1, "abc");
        driver.tap(text(R.string.login));
        assertTrue(toasted(R.string.account_request));
        driver.type(1, "alice");
        driver.type(2, "abc");
        driver.tap(text(R.string.login));
        assertTrue(toasted(R.string.password_request));
        assertEquals(calls, driver.game.callbacks.size());

        driver.type(2, "secret1");
        driver.tap(text(R.string.login));
        // With a session active, a second login only toasts gs_account_is_login.
        HuiWanSDK.getInstance().login();
        driver.settle();
        assertTrue(toasted(com.evriVan.huiwanSdk.R.string.gs_account_is_login));
    }

    @Test
    public void savedAccountsListNewestFirstPickFillsAndDeleteRemoves() {
        register("alice", "secret1");
        register("bobby", "bobpass1");
        openAccountLogin();
        driver.tap("@game_arrow_down");
        // The account registered last comes first: bobby before alice.
        assertEquals(Arrays.asList("bobby", "alice"), Driver.texts(driver.top()));
        // A touch outside closes the list, and the arrow opens it again at once.
        View list = driver.top();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(list.isShown());
        driver.tap("@game_arrow_down");
        assertEquals(Arrays.asList("bobby", "alice"), Driver.texts(driver.top()));

        driver.tap("alice");
        // Picking alice fills both fields with her saved account and password.
        assertEquals(Arrays.asList("alice", "secret1"), Driver.texts(driver.top()).subList(0, 2));

        driver.tap("@game_arrow_down");
        driver.tap("@game_close_little");
        // The delete control asks first; the dialog's first text is the delete_account prompt.
        assertEquals(text(R.string.delete_account), Driver.texts(driver.top()).get(0));
        driver.tap(text(R.string.confirm));
        assertEquals(1, PlatformManager.getInstance().getConfig().loginHistory.size());
        // Confirming removes alice both from the in-memory login history and from the stored
        // accounts, so bobby is the only and first entry.
        assertEquals("bobby", AccountStorage.loadAccounts(RuntimeEnvironment.getApplication()).get(0).getU());
    }

    @Test
    public void logoutEndsTheSessionSoPayAndSubmitNeedALoginAgain() {
        register("alice", "secret1");
        HuiWanSDK.getInstance().logout();
        driver.settle();
        assertEquals("onLogout", last());
        assertFalse(floatMenuShown());

        PayParams pay = new PayParams();
        pay.setPrice(6);
        HuiWanSDK.getInstance().pay(pay, true);
        driver.settle();
        // Paying while logged out only toasts gs_account_un_login; nothing is sent.
        assertTrue(toasted(com.evriVan.huiwanSdk.R.string.gs_account_un_login));
        HuiWanSDK.getInstance().submitGame(new UserGameData());
        // submitGame reports the same state as a -40 callback instead of a toast.
        assertEquals("onResult -40 " + text(com.evriVan.huiwanSdk.R.string.gs_account_un_login), last());
        assertTrue(driver.server.orders.isEmpty());

        int calls = driver.game.callbacks.size();
        HuiWanSDK.getInstance().switchLogin();
        driver.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginOptionsDialog);
        // Switching while logged out opens the login options without calling onLogout.
        assertEquals("switching while logged out logs nobody out", calls, driver.game.callbacks.size());
    }
}
