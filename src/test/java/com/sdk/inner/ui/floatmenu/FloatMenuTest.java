/*
 * Tests of the floating menu, partly end to end through the GameTestBase driver and partly on a
 * FloatMenuWindow built directly and attached to the driver's game activity. The end-to-end tests
 * register a user, tap the logo and rows by text, and check the page the web view loaded or the
 * callback reported last. The direct tests set the shared float config, feed touches and handler
 * messages to the window, and read its fields, some of them by reflection. Each test that attaches
 * a window detaches it before returning.
 */
package com.sdk.inner.ui.floatmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evriVan.example.Driver;
import com.evriVan.example.GameTestBase;
import com.evriVan.huiwanSdk.HuiWanSDK;
import com.sdk.R;
import com.sdk.inner.base.FloatConfig;
import com.sdk.inner.platform.PlatformManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class FloatMenuTest extends GameTestBase {

    @Test
    public void anItemOpensItsPageAndLogoutAsksThenLogsOut() {
        // Registering logs the user in, after which the menu must already be on screen.
        register("alice", "secret1");
        assertTrue(floatMenuShown());
        driver.tap("@game_float_logo");
        driver.tap(text(R.string.gifts));
        assertEquals(driver.server.url() + "/page/gift", shadowOf(driver.webView()).getLastLoadedUrl());

        driver.tap("@game_float_logo");
        driver.tap(text(R.string.user_logout));
        // Logout asks first: the top view must hold exactly the prompt title, the message, confirm
        // and cancel, in that order.
        assertEquals(Arrays.asList(text(R.string.prompt), text(R.string.logout), text(R.string.confirm), text(R.string.cancel)),
                Driver.texts(driver.top()));
        driver.tap(text(R.string.confirm));
        // The menu goes only after confirming, and last() must name onLogout as the latest
        // callback.
        assertEquals("onLogout", last());
        assertFalse(floatMenuShown());
    }

    private static View root(FloatMenuWindow window) {
        // rootView is private, so it is read by reflection. Renaming that field breaks these tests
        // at run time, not at compile time.
        return ReflectionHelpers.getField(window, "rootView");
    }

    private String itemsFor(String json) throws Exception {
        // The new window reads this shared platform config. Null clears it, and the first
        // assertion expects null to give the same items as an empty object.
        PlatformManager.getInstance().getConfig().floatConfig = json == null ? null : new FloatConfig(new JSONObject(json));
        FloatMenuWindow window = new FloatMenuWindow();
        window.attach(driver.game);
        // The click opens the item list so its texts can be read. Detaching before returning lets
        // each call start from a new window.
        root(window).performClick();
        String items = Driver.texts(root(window)).toString();
        window.detach(driver.game);
        return items;
    }

    @Test
    public void floatConfigChoosesTheOptionalItems() throws Exception {
        driver.launch();
        // User, FAQ and Log out appear in every case here. showAllFloat adds Games and Notice, and
        // the three separate flags add Cafe, Gifts and Service in that order.
        assertEquals("[User, FAQ, Log out]", itemsFor(null));
        assertEquals("[User, FAQ, Log out]", itemsFor("{}"));
        assertEquals("[User, Games, Notice, FAQ, Log out]", itemsFor("{\"showAllFloat\":true}"));
        assertEquals("[User, Cafe, Gifts, Service, FAQ, Log out]", itemsFor("{\"showCafe\":true,\"showGifts\":true,\"showKf\":true}"));
    }

    private void touch(FloatMenuWindow window, int action, float x, float y) {
        // Events go straight to onTouch with the root as the view, skipping normal dispatch; down
        // time and meta state are 0.
        window.onTouch(root(window), MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void aDraggedLogoSnapsToTheNearerEdgeThenDocksHalfHiddenAndDim() {
        driver.launch();
        FloatMenuWindow window = new FloatMenuWindow();
        window.attach(driver.game);
        touch(window, MotionEvent.ACTION_DOWN, 0, 100);
        touch(window, MotionEvent.ACTION_MOVE, 700, 200);
        touch(window, MotionEvent.ACTION_UP, 700, 200);
        // A drag from x 0 released at 700 must leave the logo at the right edge, x equal to
        // screenWidth; the next drag, released at 300, must leave it at 0.
        assertEquals(window.screenWidth, window.layoutParams.x);

        touch(window, MotionEvent.ACTION_DOWN, 700, 200);
        touch(window, MotionEvent.ACTION_MOVE, 300, 300);
        touch(window, MotionEvent.ACTION_UP, 300, 300);
        assertEquals(0, window.layoutParams.x);

        // Handing message 100 straight to handleMessage docks at once. The logo's left margin
        // becomes minus half its width, and the window alpha drops to 0.6.
        window.handleMessage(Message.obtain(null, 100));
        View logo = ((FrameLayout) root(window)).getChildAt(1);
        assertEquals(-logo.getLayoutParams().width / 2, ((FrameLayout.LayoutParams) logo.getLayoutParams()).leftMargin);
        assertEquals(0.6f, window.layoutParams.alpha, 0.001f);

        // A dock queued when the window goes does not act on the window that comes back.
        touch(window, MotionEvent.ACTION_DOWN, 0, 100);
        touch(window, MotionEvent.ACTION_UP, 0, 100);
        ((Handler) ReflectionHelpers.getField(window, "handler")).sendEmptyMessage(100);
        window.detach(driver.game);
        window.attach(driver.game);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.0f, window.layoutParams.alpha, 0.001f);
        window.detach(driver.game);
    }

    @Test
    public void withOverlaysTheServiceMenuFollowsTheGamesActivity() {
        // With overlay drawing allowed, the menu is expected to come from FloatMenuService.
        // Robolectric delivers a bind only for a component whose binder is registered, which the
        // next lines do.
        ShadowSettings.setCanDrawOverlays(true);
        driver.launch();
        FloatMenuService service = Robolectric.setupService(FloatMenuService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FloatMenuService.class), service.onBind(null));
        register("alice", "secret1");
        assertTrue(floatMenuShown());

        // Pausing the game hides the menu and resuming brings it back. The rows checked next come
        // from whatever config this launch set up.
        HuiWanSDK.getInstance().sdkonPause(driver.game);
        assertFalse(floatMenuShown());
        HuiWanSDK.getInstance().sdkonResume(driver.game);
        driver.tap("@game_float_logo");
        assertEquals("[User, Games, Notice, Gifts, Service, Log out]", Driver.texts(driver.top()).toString());
        driver.tap(text(R.string.service));
        assertEquals(driver.server.url() + "/page/service", shadowOf(driver.webView()).getLastLoadedUrl());

        HuiWanSDK.getInstance().logout();
        driver.settle();
        assertFalse(floatMenuShown());

        // Shown anew, then hidden before the service connects: the binding ends and no menu comes.
        register("bobby", "bobpass1");
        // Hide, show, hide at once: the last hide comes before the service connects. After
        // settling, no menu may show and no bound service connection may remain.
        PlatformManager.getInstance().hideFloatMenu();
        PlatformManager.getInstance().showFloatMenu();
        PlatformManager.getInstance().hideFloatMenu();
        driver.settle();
        assertFalse(floatMenuShown());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
