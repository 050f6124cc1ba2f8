/*
 * Checks SDK start-up against the local game server through the driver shared from GameTestBase. A
 * good launch reports only onInit and toasts success, and a channel key with a colon still lets
 * registration log in. A server that refuses the app makes init end in onResult -10, and after
 * that a later SDK call shows a retry dialog instead of running.
 */
package com.evriVan.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.evriVan.huiwanSdk.HuiWanSDK;
import com.evriVan.huiwanSdk.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import standin.GameServer;

public class InitTest extends GameTestBase {

    @Test
    public void initEndsInOnInitWithTheServersChannel() {
        driver.launch();
        // The list must hold exactly one entry, so any extra callback during start-up fails the
        // test.
        assertEquals(Arrays.asList("onInit"), driver.game.callbacks);
        assertTrue(toasted(R.string.gs_init_success));
    }

    @Test
    public void aChannelKeyHoldingAColonStillSignsTheChannelsRequests() {
        // The key is set before register launches the game, so the channel signs its requests with
        // this key from the first request.
        driver.server.channelKey = "key:2026";
        register("alice", "secret1");
        assertTrue(last(), last().startsWith("onLoginResult"));
    }

    @Test
    public void refusedChannelInfoReportsInitFailureAndLaterCallsOfferRetry() throws Exception {
        driver.stop();
        // The base class's driver is replaced by one whose server knows the game's app id under a
        // different key, so the server refuses the channel info.
        driver = new Driver(GameServer.start(ExampleGameActivity.APP_ID, "another-key"));
        driver.launch();
        assertEquals(Arrays.asList("onResult -10 invalid app"), driver.game.callbacks);

        // Once init has failed, login does not start a login but shows an AlertDialog whose
        // positive button reads the retry text.
        HuiWanSDK.getInstance().login();
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(retry.isShowing());
        assertEquals(driver.game.getString(R.string.gs_retry), retry.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // Unreachable: Retry asks again and passes on why the connection failed.
        driver.stop();
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        driver.settle();
        String failure = driver.game.getString(R.string.connection_failed) + ":java.net.ConnectException";
        // The second callback carries the connection-failure text followed by the exception class
        // name, and no third callback may follow.
        assertTrue(driver.game.callbacks.toString(), driver.game.callbacks.get(1).startsWith("onResult -10 " + failure));
        assertEquals(2, driver.game.callbacks.size());
        HuiWanSDK.getInstance().login();
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The next dialog's message starts with the init-failure text, a colon and the same
        // failure, so the last failure reason is kept for later calls.
        assertTrue(message, message.startsWith(driver.game.getString(R.string.gs_init_un_success) + ":" + failure));
    }
}
