/*
 * Exercises payment: the aggregate order call, H5 pay in a web page, Google Play billing through
 * the replaceable BillingClient.store, the failure paths, and resending a purchase the server did
 * not confirm at the next init. The game server files each order under a kind ("game", "h5",
 * "google"), and lastOrder returns the newest of a kind by sequence. pay starts one payment with
 * fixed parameters and settles, so the callbacks and server state are final before the asserts
 * run.
 */
package com.evriVan.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.evriVan.huiwanSdk.HuiWanSDK;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.sdk.R;
import com.sdk.inner.utils.data.PurchaseStore;
import com.tapdb.sdk.TapDB;
import com.yd.chopper.sdk.Chopper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.GameServer;

public class PayTest extends GameTestBase {

    /** A store that takes the money: only tests make one. */
    static class PayingStore extends PlayStore {
        int purchases;

        @Override
        public List<Purchase> purchase(Activity activity, SkuDetails sku) {
            purchases++;
            try {
                return Collections.singletonList(new Purchase("{\"orderId\":\"GPA." + purchases + "\",\"productId\":\""
                        + sku.getSku() + "\",\"purchaseToken\":\"token" + purchases + "\",\"purchaseTime\":1,\"purchaseState\":1}", "sig"));
            } catch (Exception e) {
                // The checked exception from building the Purchase is wrapped, so the override
                // keeps PlayStore's signature.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * orderFirst chooses whether an aggregate "game" order is made first; with false, no "game"
     * order exists.
     */
    private void pay(boolean orderFirst) {
        HuiWanSDK.getInstance().pay(params(), orderFirst);
        driver.settle();
    }

    private static PayParams params() {
        PayParams pay = new PayParams();
        pay.setPrice(6);
        pay.setBuyNum(1);
        pay.setProductID("101");
        pay.setProductName("Gems");
        pay.setRoleID("r1");
        pay.setServerID(1);
        return pay;
    }

    /**
     * Scans all orders and keeps the one with the highest GameServer.seq among those of the given
     * kind; returns null when there are none.
     */
    private GameServer.Order lastOrder(String kind) {
        GameServer.Order last = null;
        for (GameServer.Order order : driver.server.orders.values()) {
            if (order.kind.equals(kind) && (last == null || GameServer.seq(order) > GameServer.seq(last))) {
                last = order;
            }
        }
        return last;
    }

    /**
     * The store is opened before querying, and the tests expect null, not an empty list, when
     * nothing is stored.
     */
    private List<?> storedPurchases() {
        PurchaseStore store = PurchaseStore.getInstance(RuntimeEnvironment.getApplication());
        store.open();
        return store.queryAll();
    }

    @Test
    public void orderReturnsTheAggregateServersOrder() throws Exception {
        register("alice", "secret1");
        OrderParams order = new OrderParams();
        order.setProductID("101");
        order.setMoney(600);
        String answer = HuiWanSDK.getInstance().order(order);

        String id = new org.json.JSONObject(answer).getJSONObject("data").getString("orderID");
        // Money 600 reaches the server as the amount "600.0", under the id read from the JSON
        // answer's data.orderID.
        assertEquals("600.0", driver.server.orders.get(id).amount);
    }

    @Test
    public void h5PayPaidOnThePageReachesTheGameWithTheOrder() throws Exception {
        register("alice", "secret1");
        pay(true);
        GameServer.Order game = lastOrder("game");
        GameServer.Order h5 = lastOrder("h5");
        // The web view loads the server's pay page for the h5 order, not the game order.
        assertEquals(driver.server.url() + "/pay?order_id=" + h5.id, shadowOf(driver.webView()).getLastLoadedUrl());

        // Marking the h5 order paid on the server before paySuccess lets the SDK's check succeed;
        // the game then gets the game order's id.
        h5.paid = true;
        driver.paySuccess("{}");
        assertEquals("onPayResult " + game.id, last());
        assertTrue(toasted(com.evriVan.huiwanSdk.R.string.gs_pay_success));
        assertTrue(driver.web.isFinishing());
        assertTrue(Chopper.sent.toString().contains("payment"));
    }

    @Test
    public void googlePayPaidIsConsumedCheckedByTheServerAndReported() {
        // The pay channel and the paying store must be set before register launches the game.
        Driver.setting("PAY_CHANNEL", "google");
        BillingClient.store = new PayingStore();
        register("alice", "secret1");
        pay(true);

        assertEquals("onPayResult " + lastOrder("game").id, last());
        assertTrue(lastOrder("google").paid);
        assertTrue(BillingClient.store.ownedPurchases().isEmpty());
        // A finished purchase is consumed in the store and leaves nothing in the local purchase
        // store.
        assertNull(storedPurchases());
        assertTrue(TapDB.sent.toString().contains("onCharge GPA.1"));
        assertTrue(AppsFlyerLib.sent.toString().contains("af_purchase"));
    }

    @Test
    public void unpaidRefusedAndMissingOrdersAreReportedAsPayFailures() throws Exception {
        register("alice", "secret1");
        pay(false);
        assertNull("without getOrderFirst no aggregate order", lastOrder("game"));
        // Leaving the page with back, with the order unpaid, reports -50 "order not paid".
        driver.back();
        assertEquals("onResult -50 order not paid", last());
        assertFalse(lastOrder("h5").paid);

        // With its accounts gone the server refuses the order, so pay ends in gs_get_order_fail.
        driver.server.accounts.clear();
        pay(true);
        assertEquals("onResult -50 " + text(com.evriVan.huiwanSdk.R.string.gs_get_order_fail), last());

        CountDownLatch answer = new CountDownLatch(1);
        // Port 0 takes a free port; the handler holds every request until the latch opens or 90 s
        // pass, then answers 404 with no body.
        HttpServer noOrders = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noOrders.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer.await(90, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        noOrders.start();
        Driver.setting("HW_SERVER_URL", "http://127.0.0.1:" + noOrders.getAddress().getPort());
        long start = System.currentTimeMillis();
        HuiWanSDK.getInstance().pay(params(), true);
        // pay must return within 5 s while the order request is still held, so the request runs
        // off the calling thread.
        assertTrue("the UI thread does not wait for the order", System.currentTimeMillis() - start < 5000);
        answer.countDown();
        driver.settle();
        noOrders.stop(0);
        // With the 404 answer the failure text gets ",result:null" appended.
        assertEquals("onResult -50 " + text(com.evriVan.huiwanSdk.R.string.gs_get_order_fail) + ",result:null", last());
    }

    @Test
    public void googlePayBranches() {
        Driver.setting("PAY_CHANNEL", "google");
        register("alice", "secret1");
        pay(false);
        // The default store returns no purchase, which is reported as a cancel with code 60.
        assertEquals("the default store is unpaid", "onResult 60 " + text(R.string.pay_cancel), last());

        BillingClient.store = new PlayStore() {
            @Override
            public BillingResult connect() {
                return new BillingResult(3, "unavailable");
            }
        };
        pay(false);
        // A connect result of code 3 fails with link_fail and "code:3".
        assertEquals("onResult -50 " + text(R.string.link_fail) + "code:3", last());

        BillingClient.store = new PlayStore() {
            @Override
            public List<SkuDetails> skuDetails(List<String> skus, String type) {
                return Collections.emptyList();
            }
        };
        pay(false);
        // An empty product list fails with no_product_found.
        assertEquals("onResult -50 " + text(R.string.no_product_found), last());
    }

    @Test
    public void aPurchaseTheServerDidNotConfirmIsSentAgainAtTheNextInit() throws Exception {
        Driver.setting("PAY_CHANNEL", "google");
        BillingClient.store = new PayingStore() {
            @Override
            public List<Purchase> purchase(Activity activity, SkuDetails sku) {
                // The confirm address is switched to port 9 just before the purchase, so the
                // purchase succeeds but the server check fails, and the purchase stays stored with
                // the google order unpaid.
                Driver.setting("pay.example", "http://127.0.0.1:9");
                return super.purchase(activity, sku);
            }
        };
        register("alice", "secret1");
        pay(false);
        assertTrue(last(), last().startsWith("onResult -50"));
        assertEquals(1, storedPurchases().size());
        assertFalse(lastOrder("google").paid);

        Driver.setting("pay.example", driver.server.url());
        // With the address restored, the restart resends the stored purchase, which marks the
        // order paid and empties the store.
        restartGame();
        assertTrue(lastOrder("google").paid);
        assertNull(storedPurchases());
    }
}
