/*
 * The notice HTML from the server loads into a WebView inside a NoticeDialog, and a dismissed
 * notice with its box left ticked is skipped at later launches until the server's text changes.
 * Unticking the box brings it back at the next launch. realName fires the channel listener and
 * opens a dialog whose button loads the verification page, and the registration links load the
 * agreement and privacy pages from the same server.
 */
package com.evriVan.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.evriVan.huiwanSdk.HuiWanSDK;
import com.sdk.R;
import com.sdk.inner.ui.BitmapCache;
import com.sdk.inner.ui.dialog.NoticeDialog;
import com.sdk.inner.ui.login.IdVerificationDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The init notice, the real-name dialog and the registration dialog's links.
 */
public class ScreensTest extends GameTestBase {

    /**
     * Dialogs from earlier launches stay in the shown list, so only a NoticeDialog that is still
     * showing counts; null when none is.
     */
    private Dialog shownNotice() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NoticeDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aTickedNoticeIsNotShownAgainUntilItChanges() throws Exception {
        driver.server.notice = "<p>Maintenance at 02:00</p>";
        driver.launch();
        Dialog notice = shownNotice();
        assertNotNull(notice);
        // The HTML is loaded into the dialog's WebView as data, not from a URL.
        assertEquals("<p>Maintenance at 02:00</p>", shadowOf((android.webkit.WebView) Driver.find(notice.getWindow().getDecorView(),
                android.webkit.WebView.class)).getLastLoadDataWithBaseURL().data);
        driver.tap(text(R.string.i_know));
        assertFalse(notice.isShowing());

        restartGame();
        // The same text, dismissed with the box ticked, is not shown at the next launch.
        assertEquals(null, shownNotice());

        driver.server.notice = "<p>New season</p>";
        restartGame();
        // A changed text shows the notice again.
        assertNotNull(shownNotice());
    }

    @Test
    public void anUntickedNoticeIsShownAgain() throws Exception {
        driver.server.notice = "<p>Maintenance at 02:00</p>";
        driver.launch();
        // Tapping the box unticks it before dismissing, so the notice returns after the restart.
        driver.tap("@game_cb_checked");
        driver.tap(text(R.string.i_know));
        restartGame();
        assertNotNull(shownNotice());
    }

    @Test
    @Config(qualifiers = "port")
    public void aPortraitGamesNoticeIsLaidOutForPortrait() {
        driver.server.notice = "<p>Maintenance at 02:00</p>";
        driver.launch();
        Dialog notice = shownNotice();
        View logo = Driver.findLabel(notice.getWindow().getDecorView(), "@game_notice");
        // In portrait the logo takes about 19.9% of the dialog window's width, within 0.005.
        assertEquals(0.199f, logo.getLayoutParams().width / (float) notice.getWindow().getAttributes().width, 0.005f);
    }

    @Test
    public void realNameShowsTheDialogWhoseButtonOpensTheVerificationPage() {
        driver.launch();
        final List<String> channel = new ArrayList<String>();
        // The listener is set after launch, and only the onIDVerification call is recorded.
        com.sdk.ChannelSDK.getInstance().wdSetListener(new GameDataTest.ChannelListenerAdapter() {
            @Override
            public void onIDVerification() {
                channel.add("onIDVerification");
            }
        });
        HuiWanSDK.getInstance().realName();
        driver.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof IdVerificationDialog);
        assertNotNull(Driver.findLabel(dialog.getWindow().getDecorView(), "@game_text_verification"));
        assertEquals("[onIDVerification]", channel.toString());
        ViewGroup.MarginLayoutParams button = (ViewGroup.MarginLayoutParams) Driver.findLabel(dialog.getWindow().getDecorView(), text(R.string.perfect)).getLayoutParams();
        // The button's width plus both margins must fit inside the dialog window.
        assertTrue(button.leftMargin + button.width + button.rightMargin <= dialog.getWindow().getAttributes().width);

        driver.tap(text(R.string.perfect));
        assertFalse(dialog.isShowing());
        // Tapping the button closes the dialog and loads /page/idVerification from the server.
        assertEquals(driver.server.url() + "/page/idVerification", shadowOf(driver.webView()).getLastLoadedUrl());
    }

    @Test
    public void theRegistrationDialogsLinksOpenTheAgreementAndPrivacyPages() {
        driver.launch();
        HuiWanSDK.getInstance().login();
        driver.settle();
        driver.tap(text(R.string.account_login));
        driver.tap(text(R.string.agreement));
        assertEquals(driver.server.url() + "/page/agreement", shadowOf(driver.webView()).getLastLoadedUrl());
        driver.tap(text(R.string.privacy_policy));
        assertEquals(driver.server.url() + "/page/privacy", shadowOf(driver.webView()).getLastLoadedUrl());
        // Opening the links leaves the game_treaty_red bitmap in the cache.
        assertNotNull(BitmapCache.getInstance().get("game_treaty_red"));
    }
}
