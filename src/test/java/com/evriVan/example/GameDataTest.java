/*
 * Drives a registered game through HuiWanSDK and checks what role data and lifecycle calls
 * produce: records on the test server, the channel listener call, and the lines logged by the
 * analytics libraries. Each library keeps a static sent list that GameTestBase clears after every
 * test, so indices into those lists count from the start of the test or from a manual clear.
 */
package com.evriVan.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.evriVan.huiwanSdk.HuiWanSDK;
import com.evriVan.huiwanSdk.huiwan.event.HuiWanEvent;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.facebook.appevents.AppEventsLogger;
import com.sdk.ChannelListener;
import com.sdk.ChannelSDK;
import com.sdk.R;
import com.sdk.inner.base.LoginResult;
import com.sun.net.httpserver.HttpServer;
import com.tapdb.sdk.TapDB;
import com.yd.chopper.sdk.Chopper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Role data the game submits, the application start and the analytics events.
 */
public class GameDataTest extends GameTestBase {

    /**
     * Submits fixed role data (server 3, role r1 named Hero at level 10) with the given data type,
     * then lets queued work run so the assertions see the results.
     */
    private void submit(int dataType) {
        UserGameData data = new UserGameData();
        data.setDataType(dataType);
        data.setServerID(3);
        data.setRoleID("r1");
        data.setRoleName("Hero");
        data.setRoleLevel("10");
        HuiWanSDK.getInstance().submitGame(data);
        driver.settle();
    }

    @Test
    public void submittedRoleDataReachesBothServersAndTheChannelConfirmsIt() {
        register("alice", "secret1");
        final List<String> channel = new ArrayList<String>();
        ChannelSDK.getInstance().wdSetListener(new ChannelListenerAdapter() {
            @Override
            public void onEnterGameResult() {
                channel.add("onEnterGameResult");
            }
        });
        submit(1);

        // Data type 1 goes to both the extra-data and game-data records, tagged with the
        // registered user's id 100001 and name.
        assertEquals("r1", driver.server.extraData.get(0).optString("roleId"));
        assertEquals("100001", driver.server.extraData.get(0).optString("uid"));
        assertEquals("100001", driver.server.gameData.get(0).get("userID"));
        assertEquals("alice", driver.server.gameData.get(0).get("userName"));
        assertEquals("[onEnterGameResult]", channel.toString());
        assertTrue(Chopper.sent.get(Chopper.sent.size() - 1).startsWith("gameLogin 100001 alice"));
    }

    @Test
    public void eachDataTypeFromOneToSevenSendsItsEventAndOthersNone() {
        register("alice", "secret1");
        String[] events = {"gameLogin", "updateStart", "updateEnd", "guide", "levelUp", "createRole", "gMoney"};
        // Type n maps to events[n - 1], so type 1 logs gameLogin and type 7 logs gMoney.
        for (int type = 1; type <= 7; type++) {
            submit(type);
            assertTrue(Chopper.sent.get(Chopper.sent.size() - 1).startsWith(events[type - 1]));
        }
        int sent = Chopper.sent.size();
        // Type 8 logs no event, yet its game-data record still reaches the server: seven submits
        // in the loop plus this one make eight.
        submit(8);
        assertEquals(sent, Chopper.sent.size());
        assertEquals(8, driver.server.gameData.size());
    }

    @Test
    public void anUnreadableAnswerIsReportedAsAUserInfoError() throws Exception {
        register("alice", "secret1");
        // Port 0 lets the system pick a free port; this server has no handlers, so its answer
        // cannot be read as SDK data.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.start();
        // Points the api.sdk.example setting at this server so that the submit goes there.
        Driver.setting("api.sdk.example", "http://127.0.0.1:" + broken.getAddress().getPort());
        submit(1);
        broken.stop(0);
        assertEquals("onResult -5 " + text(R.string.userinfo_error), last());
    }

    @Test
    public void appsFlyerStartsOnlyWhenItsKeyIsSet() {
        assertTrue(AppsFlyerLib.sent.isEmpty());
        Driver.setting("YD_AF_ID", "af-key");
        // Rerunning the application's onCreate is what reads YD_AF_ID; setting the key without it
        // starts nothing.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("[init af-key, startTracking af-key]", AppsFlyerLib.sent.toString());
    }

    @Test
    public void onlineTimeIsReportedOnlyForALoggedInUser() {
        driver.launch();
        // A background-and-return cycle before login must report no online time.
        driver.controller.pause().stop();
        driver.controller.restart().resume();
        assertFalse(Chopper.sent.toString().contains("onlineTime"));

        register("alice", "secret1");
        driver.controller.pause().stop();
        driver.controller.restart().resume();
        // After login the same cycle must log two onlineTime lines for user 100001, in this order.
        assertTrue(Chopper.sent.toString(), Chopper.sent.toString().contains("onlineTime 100001 2, onlineTime 100001 1"));
    }

    @Test
    public void tapDbAndChopperStartOnlyWithTheirSettingsAndGetTheirEvents() {
        driver.launch();
        assertFalse(TapDB.sent.toString().contains("init"));
        assertTrue(Chopper.sent.isEmpty());
        // Clears the log so the later index checks count from the init below.
        TapDB.sent.clear();

        Driver.setting("YD_TAB_ID", "tab1");
        Driver.setting("CHOP_ID", "c1");
        Driver.setting("CHOP_KEY", "k1");
        HuiWanSDK.getInstance().init(driver.game, false, ExampleGameActivity.APP_ID, ExampleGameActivity.APP_KEY);
        // The trailing space is part of the logged text.
        assertEquals("init tab1 tab_default ", TapDB.sent.get(0));
        assertEquals("init c1 k1 chop_default", Chopper.sent.get(0));
        HuiWanSDK.getInstance().sdkonResume(driver.game);
        HuiWanSDK.getInstance().sdkonStop(driver.game);
        assertTrue(TapDB.sent.get(1).startsWith("onResume"));
        assertTrue(TapDB.sent.get(2).startsWith("onStop"));

        HuiWanEvent.createRoleEvent(driver.game);
        HuiWanEvent.setUserName("Hero");
        HuiWanEvent.setLevel(10);
        HuiWanEvent.setServer("s3");
        assertEquals("logEvent createRole", AppEventsLogger.sent.get(AppEventsLogger.sent.size() - 1));
        // Indices 0 to 2 hold init, onResume and onStop, so the three setters are entries 3 to 5.
        assertEquals("[setName Hero, setLevel 10, setServer s3]", TapDB.sent.subList(3, 6).toString());
    }

    /** A channel listener that ignores everything, for tests that listen to one call. */
    static class ChannelListenerAdapter implements ChannelListener {
        public void onInit() {}
        public void onLoginResult(LoginResult result) {}
        public void onLogout() {}
        public void onResult(int stateCode, String code) {}
        public void onPayResult(String orderId) {}
        public void onIDVerification() {}
        public void onEnterGameResult() {}
    }
}
