/*
 * startSignIn launches the game only if it is not running, opens login and taps a provider button.
 * The driver keeps the started activity's request code and intent in pending, and driver.result
 * feeds the outcome back. Request codes are 1003 for Google sign-in, 64206 for Facebook login and
 * 64207 for Facebook share. Logged-in names take the provider prefix and the returned id, as in
 * google_g42.
 */
package com.evriVan.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evriVan.huiwanSdk.HuiWanSDK;
import com.evriVan.huiwanSdk.huiwan.param.ShareParams;
import com.sdk.R;

import org.junit.Test;

/**
 * Google and Facebook login and Facebook share: the SDK starts the sign-in or share, and its
 * result comes back through the game activity's onActivityResult.
 */
public class ThirdPartyTest extends GameTestBase {

    private void startSignIn(String button) {
        // Launching only once lets one test run several sign-ins in the same game.
        if (driver.game == null) {
            driver.launch();
        }
        HuiWanSDK.getInstance().login();
        driver.settle();
        driver.tap(button);
    }

    private void share() {
        ShareParams params = new ShareParams();
        params.setUrl("http://example.com/game");
        HuiWanSDK.getInstance().share(params);
        driver.settle();
        // share must start an activity with request code 64207 and the URL passed in its url
        // extra.
        assertEquals(64207, driver.pending.requestCode);
        assertEquals("http://example.com/game", driver.pending.intent.getStringExtra("url"));
    }

    @Test
    public void googleSignInLogsInWithTheGoogleAccount() {
        startSignIn("Sign in with Google");
        assertEquals(1003, driver.pending.requestCode);
        driver.result(Activity.RESULT_OK, new Intent().putExtra("id", "g42"));

        assertEquals("onLoginResult userID=5001 sdkUserID=100001 name=google_g42", last());
    }

    @Test
    public void facebookLoginLogsInWithTheFacebookUser() {
        startSignIn("Sign in with Facebook");
        assertEquals(64206, driver.pending.requestCode);
        driver.result(Activity.RESULT_OK, new Intent().putExtra("user_id", "f7"));

        assertEquals("onLoginResult userID=5001 sdkUserID=100001 name=facebook_f7", last());
    }

    @Test
    public void shareResultReachesTheGame() {
        driver.launch();
        share();
        driver.result(Activity.RESULT_OK, new Intent());
        assertEquals("onResult 80 " + text(R.string.success_share), last());
    }

    @Test
    public void cancelledOrFailedSignInsAndSharesAreReported() {
        startSignIn("Sign in with Google");
        driver.result(Activity.RESULT_CANCELED, null);
        // A cancelled Google sign-in reports -30 starting with 12501.
        assertTrue(last(), last().startsWith("onResult -30 12501"));
        startSignIn("Sign in with Facebook");
        driver.result(Activity.RESULT_CANCELED, null);
        assertEquals("onResult -30 " + text(R.string.login_cancel), last());
        startSignIn("Sign in with Facebook");
        driver.result(Activity.RESULT_OK, new Intent().putExtra("error", "no network"));
        // A Facebook error extra is reported as the error text, a comma, then login_fail.
        assertEquals("onResult -30 no network," + text(R.string.login_fail), last());
        // No cancelled or failed sign-in created an account.
        assertTrue(driver.server.accounts.isEmpty());

        share();
        driver.result(Activity.RESULT_CANCELED, null);
        assertEquals("onResult -90 " + text(R.string.cancel_share), last());
        share();
        driver.result(Activity.RESULT_OK, new Intent().putExtra("error", "no network"));
        // A cancelled share gives -90 and a share with an error gives -80.
        assertEquals("onResult -80 " + text(R.string.fail_share), last());
    }
}
