/*
 * Checks that cafe events opened from the float menu reach the game as onCafeResult callbacks, and
 * that no cafe callback fires when the cafe's manifest settings are missing.
 */
package com.evriVan.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.naver.glink.android.sdk.Glink;
import com.sdk.inner.platform.PlatformManager;

import org.junit.Test;

import java.util.Arrays;

public class CafeTest extends GameTestBase {

    @Test
    public void cafeEventsReachTheGame() {
        Driver.setting("YD_CAFE_ID", "30001");
        Driver.setting("YD_CLIENT_ID", "client");
        Driver.setting("YD_CLIENT_SECRET", "secret");
        register("alice", "secret1");
        // Drops the login callbacks so the list holds only cafe results.
        driver.game.callbacks.clear();
        driver.tap("@game_float_logo");
        driver.tap("Cafe");
        Glink.join();
        Glink.postArticle(30001, 2, 77);
        Glink.postComment(501);
        Glink.vote(9);
        Glink.stop();

        // Order matters: join, article, comment, vote and stop must arrive in call order, with
        // comment and vote carrying their ids 501 and 9.
        assertEquals(Arrays.asList("onCafeResult 90 cafe开启", "onCafeResult 110 cafe注册成功", "onCafeResult 120 cafe发帖成功",
                "onCafeResult 130 501", "onCafeResult 140 9", "onCafeResult 100 cafe停止"), driver.game.callbacks);
    }

    @Test
    public void withoutItsSettingsTheCafeIsNotSetUpAndInitGoesOn() {
        driver.launch();
        assertEquals(Arrays.asList("onInit"), driver.game.callbacks);
        Glink.startHome(PlatformManager.getInstance().getContext());
        Glink.stop();
        assertFalse(driver.game.callbacks.toString().contains("onCafeResult"));
    }
}
