/*
 * Checks that activity events sent to HuiWanMainSDK before onInit are held back, then delivered to
 * the registered callback in the order they arrived, and that events after onInit pass straight
 * through. It also checks that toLink starts a VIEW intent for the URL, and that destroying the
 * game activity removes the float menu.
 */
package com.evriVan.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evriVan.huiwanSdk.HuiWanSDK;
import com.evriVan.huiwanSdk.huiwan.HuiWanActivityCallbackAdapter;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LifecycleTest extends GameTestBase {

    @Test
    public void activityEventsWaitForInitThenReachThePlugin() {
        final List<String> events = new ArrayList<String>();
        HuiWanMainSDK sdk = HuiWanMainSDK.getInstance();
        // Each override records a string, so the delivery order can be compared as one list.
        sdk.setActivityCallback(new HuiWanActivityCallbackAdapter() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                events.add("result " + requestCode);
            }

            @Override
            public void onResume() {
                events.add("resume");
            }

            @Override
            public void onPause() {
                events.add("pause");
            }
        });
        sdk.init(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).get(), false);
        sdk.onResume();
        sdk.onActivityResult(7, 0, null);
        // Neither event has reached the callback yet, because onInit has not run.
        assertTrue(events.isEmpty());

        sdk.onInit();
        // onInit delivers the held events in the order they were sent: resume, then the result
        // with request code 7.
        assertEquals("[resume, result 7]", events.toString());
        sdk.onPause();
        // After init, pause reaches the callback at once, without being held.
        assertEquals("[resume, result 7, pause]", events.toString());
    }

    @Test
    public void toLinkOpensTheUrlAndDestroyTakesTheFloatMenuAway() {
        register("alice", "secret1");
        assertTrue(floatMenuShown());
        HuiWanSDK.getInstance().toLink(driver.game, "http://example.com/news");
        Intent view = shadowOf(driver.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/news", view.getDataString());

        // The controller moves through pause, stop and destroy in lifecycle order, and settle lets
        // posted work run before the float menu is checked.
        driver.controller.pause().stop().destroy();
        driver.settle();
        assertFalse(floatMenuShown());
    }
}
