/*
 * URemoteLog sends each entry over TCP as one "LEVEL tag: message" line, with a throwable's stack
 * trace on the lines after it, and sends nothing logged after destory. ULocalLog always writes.
 * LogUtil writes under huiwanSDK only after init reads LOG_DEBUG, and SdkLog writes under
 * SampleKit only while enabled is true. clear resets the SDK singleton and the SdkLog switch after
 * each test, so no test inherits another's state.
 */
package com.evriVan.huiwanSdk.huiwan.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evriVan.example.Driver;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.sdk.inner.log.SdkLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    @After
    public void clear() {
        // Clearing the static instance makes the next test's getInstance build and init a fresh
        // SDK.
        ReflectionHelpers.setStaticField(HuiWanMainSDK.class, "instance", null);
        SdkLog.enabled = false;
    }

    @Test
    public void remoteEntriesReachTheListenerWithTheirLevelTagMessageAndThrowable() throws Exception {
        // Port 0 takes a free loopback port; the logger connects to it.
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        URemoteLog log = new URemoteLog("127.0.0.1", listener.getLocalPort());
        log.d("game", "started");
        log.i("game", "level 2");
        log.w("net", "slow", new IllegalStateException("timeout"));
        log.e("pay", "failed");
        log.destory();
        // Logged after destory, so it must not reach the listener.
        log.e("pay", "after stop");

        Socket connection = listener.accept();
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
        assertEquals("DEBUG game: started", in.readLine());
        assertEquals("INFO game: level 2", in.readLine());
        assertEquals("WARNING net: slow", in.readLine());
        assertEquals("java.lang.IllegalStateException: timeout", in.readLine());
        String line;
        // Skips the stack-frame lines, which start with a tab and "at ", until the next entry.
        while ((line = in.readLine()) != null && line.startsWith("\tat ")) {
        }
        assertEquals("ERROR pay: failed", line);
        // The stream ends after the error entry, so nothing logged after destory was sent.
        assertEquals(null, in.readLine());
        listener.close();
    }

    @Test
    public void localLogAlwaysWritesWhileLogUtilAndSdkLogFollowTheirSwitches() {
        new ULocalLog().i("game", "local");
        LogUtil.i("before init");
        SdkLog.logInfo("sdk off");
        // The local logger wrote its one entry even though no switch was set.
        assertEquals(1, ShadowLog.getLogsForTag("game").size());
        assertFalse(ShadowLog.getLogsForTag("huiwanSDK").toString().contains("before init"));
        assertTrue(ShadowLog.getLogsForTag("SampleKit").isEmpty());

        // The setting must be in place before init reads it.
        Driver.setting("LOG_DEBUG", "true");
        Activity game = Robolectric.buildActivity(Activity.class).get();
        HuiWanMainSDK.getInstance().init(game, false);
        LogUtil.i("debug from meta-data");
        // The newest huiwanSDK entry is the message logged after init.
        assertEquals("debug from meta-data", ShadowLog.getLogsForTag("huiwanSDK").get(ShadowLog.getLogsForTag("huiwanSDK").size() - 1).msg);

        SdkLog.enabled = true;
        SdkLog.logInfo("sdk on");
        assertEquals("sdk on", ShadowLog.getLogsForTag("SampleKit").get(0).msg);
        // The entry logged while disabled was dropped, not held and written later.
        assertFalse(ShadowLog.getLogsForTag("SampleKit").toString().contains("sdk off"));
    }
}
