/*
 * Reads the script file named by the script system property and runs its steps in order against
 * one Driver. It runs under Robolectric in a landscape 640 by 360 dp hdpi configuration with
 * native graphics. Each non-blank line that does not start with # is echoed and split on spaces;
 * step dispatches on the first word, and call and cafe dispatch on the second. Most steps end with
 * Driver.settle, so their effects print before the next line, and finally stops the server even
 * when a step throws.
 */
package com.evriVan.example;

import android.app.Activity;
import android.content.Intent;

import com.evriVan.huiwanSdk.HuiWanSDK;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.ShareParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.log.URemoteLog;
import com.naver.glink.android.sdk.Glink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Runs the example game under Robolectric from a script of steps a person would take (the file
 * named by -Dscript). See README.md for the steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-hdpi")
public class ScriptRun {

    @Test
    public void run() throws Exception {
        Driver driver = new Driver();
        try {
            // -Dscript must name a readable file, or the run fails before any step.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    Driver.print("> " + line);
                    // Split on runs of spaces; the trimmed line is also passed, so step can take
                    // the words after the command with their inner spacing kept.
                    step(driver, line.trim().split(" +"), line.trim());
                }
            }
        } finally {
            driver.stop();
        }
    }

    private static void step(Driver driver, String[] words, String line) throws Exception {
        // Everything after the first word, with inner spacing kept; "tap Log  in" gives "Log  in".
        String rest = words.length > 1 ? line.substring(line.indexOf(' ') + 1).trim() : "";
        switch (words[0]) {
            case "setting":
                Driver.setting(words[1], words[2]);
                break;
            case "notice":
                driver.server.notice = rest;
                break;
            case "launch":
                driver.launch();
                break;
            case "call":
                call(driver, words);
                break;
            case "type":
                // The text is rest without the field number; "type 2 secret pw" types "secret pw"
                // into the second field.
                driver.type(Integer.parseInt(words[1]), rest.substring(words[1].length()).trim());
                break;
            case "enter":
                driver.enter(Integer.parseInt(words[1]));
                break;
            case "tap":
                driver.tap(rest);
                break;
            case "back":
                driver.back();
                break;
            case "result":
                Intent data = new Intent();
                for (int i = 2; i < words.length; i++) {
                    // The remaining words are key=value extras, split at the first =. "a=b=c"
                    // gives key a and value b=c, and a word without = throws.
                    data.putExtra(words[i].substring(0, words[i].indexOf('=')), words[i].substring(words[i].indexOf('=') + 1));
                }
                // Only the word ok gives RESULT_OK; any other word cancels.
                driver.result("ok".equals(words[1]) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                break;
            case "paySuccess":
                driver.paySuccess(rest);
                break;
            case "cafe":
                // The cafe sub-command is dropped from rest; "cafe search dragon eggs" passes
                // "dragon eggs".
                cafe(driver, words, rest.substring(words[1].length()).trim());
                driver.settle();
                break;
            case "remotelog":
                remoteLog(rest);
                break;
            case "texts":
                Driver.print("shown: " + Driver.texts(driver.top()));
                break;
            case "shot":
                driver.shot(words[1]);
                break;
            case "wait":
                driver.settle();
                break;
            default:
                // An unknown command throws, which ends the run after finally has stopped the
                // server.
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    private static void call(Driver driver, String[] words) {
        HuiWanSDK sdk = HuiWanSDK.getInstance();
        switch (words[1]) {
            case "login":
                sdk.login();
                break;
            case "switchLogin":
                sdk.switchLogin();
                break;
            case "logout":
                sdk.logout();
                break;
            case "realName":
                sdk.realName();
                break;
            case "submitGame":
                UserGameData data = new UserGameData();
                data.setDataType(Integer.parseInt(words[2]));
                data.setServerID(1);
                data.setServerName("S1");
                data.setRoleID("r1");
                data.setRoleName("Hero");
                data.setRoleLevel("10");
                data.setPayLevel("0");
                sdk.submitGame(data);
                break;
            case "order":
                OrderParams order = new OrderParams();
                order.setProductID("101");
                order.setProductName("Gems");
                // The amount word is scaled by 100, so "call order 6" sets 600.0.
                order.setMoney(Float.parseFloat(words[2]) * 100);
                Driver.print("order answer: " + sdk.order(order));
                break;
            case "pay":
                PayParams pay = new PayParams();
                pay.setPrice(Integer.parseInt(words[2]));
                pay.setBuyNum(1);
                // A product id after the flag replaces 101, as in "call pay 600 true 102".
                pay.setProductID(words.length > 4 ? words[4] : "101");
                pay.setProductName("Gems");
                pay.setRoleID("r1");
                pay.setRoleName("Hero");
                pay.setRoleLevel(10);
                pay.setServerID(1);
                pay.setServerName("S1");
                // The flag is true only for the word true in any case; a missing flag word throws
                // ArrayIndexOutOfBoundsException.
                sdk.pay(pay, Boolean.parseBoolean(words[3]));
                break;
            case "share":
                ShareParams share = new ShareParams();
                share.setUrl(words[2]);
                share.setTitle("Example game");
                sdk.share(share);
                break;
            case "toLink":
                sdk.toLink(driver.game, words[2]);
                break;
            case "pause":
                driver.controller.pause();
                break;
            case "resume":
                driver.controller.resume();
                break;
            case "destroy":
                // Takes the game through the rest of its lifecycle, so onDestroy forwards
                // sdkonDestroy.
                driver.controller.pause().stop().destroy();
                break;
            default:
                throw new IllegalArgumentException("unknown call: " + words[1]);
        }
        driver.settle();
    }

    /**
     * Sends an entry through URemoteLog to a listener opened on a free loopback port and prints
     * what arrived there.
     */
    private static void remoteLog(String message) throws Exception {
        // Port 0 asks for any free port, and the listener is bound to loopback only.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            URemoteLog log = new URemoteLog("127.0.0.1", listener.getLocalPort());
            log.i("example", message);
            // accept runs after destory returns, so it takes a connection already queued or waits
            // for one; only the first line received is printed.
            log.destory();
            try (Socket connection = listener.accept()) {
                Driver.print("listener got: " + new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8")).readLine());
            }
        }
    }

    /**
     * What a person does on the cafe's own screens, which its stand-in stands for.
     */
    private static void cafe(Driver driver, String[] words, String rest) {
        switch (words[1]) {
            case "search":
                // A new object for each search step, kept in driver.cafeSearch so report can print
                // its c_3 and h_2.
                driver.cafeSearch = new com.naver.plug.ui.search.a.a(driver.game);
                driver.cafeSearch.show(rest);
                break;
            case "stop":
                Glink.stop();
                break;
            case "join":
                Glink.join();
                break;
            case "article":
                // Three integer words, parsed in order; a non-number throws NumberFormatException.
                Glink.postArticle(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                break;
            case "comment":
                Glink.postComment(Integer.parseInt(words[2]));
                break;
            case "vote":
                Glink.vote(Integer.parseInt(words[2]));
                break;
            default:
                throw new IllegalArgumentException("unknown cafe step: " + words[1]);
        }
    }
}
