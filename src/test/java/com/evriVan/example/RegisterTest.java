/*
 * Checks the registration dialog. With no saved account, account login opens registration, and a
 * valid pair creates the server account, logs in, writes a screenshot and reports to Chopper. Each
 * input rule stops registration with its own toast before anything reaches the server. A name that
 * already exists gets -30 and reopens the dialog with the input kept and the screenshot removed.
 */
package com.evriVan.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evriVan.huiwanSdk.HuiWanSDK;
import com.sdk.R;
import com.sdk.inner.ui.login.RegisterDialog;
import com.sdk.inner.utils.FileCache;
import com.yd.chopper.sdk.Chopper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class RegisterTest extends GameTestBase {

    @Test
    public void registrationCreatesTheAccountThenLogsIn() {
        driver.launch();
        HuiWanSDK.getInstance().login();
        driver.settle();
        driver.tap(text(R.string.account_login));
        assertTrue("no saved account opens registration", ShadowDialog.getLatestDialog() instanceof RegisterDialog);
        driver.type(1, "alice");
        driver.type(2, "secret1");
        driver.tap(text(R.string.one_click_registration));

        // The server stores the password typed into field 2 under the account typed into field 1.
        assertEquals("secret1", driver.server.accounts.get("alice").password);
        assertEquals(Arrays.asList("onInit", "onLoginResult userID=5001 sdkUserID=100001 name=alice"), driver.game.callbacks);
        // A successful registration leaves the screenshot file at FileCache.screenshotPath.
        assertTrue(new File(FileCache.screenshotPath).isFile());
        assertTrue(Chopper.sent.contains("accountRegister 100001"));
    }

    @Test
    public void eachInputRuleStopsRegistrationWithItsMessage() {
        driver.launch();
        HuiWanSDK.getInstance().login();
        driver.settle();
        driver.tap(text(R.string.account_login));
        // Each row holds an account, a password and the expected toast: an empty account, "abc"
        // (three characters), the five-character password "12345", an account equal to its
        // password, Chinese characters, and a space in either field.
        String[][] cases = {
                {"", "secret1", text(R.string.account_empty)},
                {"abc", "secret1", text(R.string.account_below)},
                {"alice", "12345", text(R.string.password_below)},
                {"secret1", "secret1", text(R.string.account_password_same)},
                {"玩家alice", "secret1", text(R.string.has_chinese)},
                {"ali ce", "secret1", text(R.string.contains_spaces)},
                {"alice", "sec ret1", text(R.string.contains_spaces)},
        };
        for (String[] input : cases) {
            driver.type(1, input[0]);
            driver.type(2, input[1]);
            driver.tap(text(R.string.one_click_registration));
            assertEquals(input[0] + "/" + input[1], input[2], ShadowToast.getTextOfLatestToast());
        }
        driver.type(1, "alice");
        // Tapping the agree_fun label changes the agreement box, and registration then stops with
        // agree_agreement.
        driver.tap(text(R.string.agree_fun));
        driver.tap(text(R.string.one_click_registration));
        assertEquals(text(R.string.agree_agreement), ShadowToast.getTextOfLatestToast());
        // No rejected attempt created an account.
        assertTrue(driver.server.accounts.isEmpty());
    }

    @Test
    public void failedRegistrationReopensWithTheInputKeptAndDeletesTheScreenshot() {
        register("alice", "secret1");
        register("alice", "other12");

        // A second registration under the same name is refused by the server with -30.
        assertEquals("onResult -30 account already exists", last());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegisterDialog);
        assertEquals(Arrays.asList("alice", "other12"), Driver.texts(driver.top()).subList(0, 2));
        // The reopened dialog keeps the refused pair, and the screenshot from the failed attempt
        // is deleted.
        assertFalse(new File(FileCache.screenshotPath).exists());
    }
}
