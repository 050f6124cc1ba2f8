/* Stand-in for Play Billing's BillingClient (plain replacement, not the real library). It does not
   contact Google Play: every request goes to the PlayStore in BillingClient.store, and listeners
   are called synchronously on the calling thread. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /** The store every client talks to; tests may replace it with a subclass. */
    public static PlayStore store = new PlayStore();

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    private final PurchasesUpdatedListener purchasesListener;
    private volatile boolean connected;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * This stub drops the context, while Play Billing's builder keeps it and its build() throws
     * when the context is null.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        BillingResult result = store.connect();
        connected = result.getResponseCode() == BillingResponseCode.OK;
        listener.onBillingSetupFinished(result);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!connected) {
            listener.onSkuDetailsResponse(notConnected(), null);
            return;
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""),
                store.skuDetails(params.getSkusList(), params.getSkuType()));
    }

    /**
     * Runs the store's billing flow. The returned result says whether the flow could run; what
     * was bought goes to the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            BillingResult result = notConnected();
            purchasesListener.onPurchasesUpdated(result, null);
            return result;
        }
        List<Purchase> bought = store.buy(activity, params.getSkuDetails());
        if (bought == null) {
            purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "not paid"), null);
        } else {
            purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), bought);
        }
        return new BillingResult(BillingResponseCode.OK, "billing flow finished");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result = connected ? store.consume(params.getPurchaseToken()) : notConnected();
        listener.onConsumeResponse(result, params.getPurchaseToken());
    }

    /** The store's unconsumed purchases. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) {
            return new Purchase.PurchasesResult(BillingResponseCode.SERVICE_DISCONNECTED, new ArrayList<Purchase>());
        }
        return new Purchase.PurchasesResult(BillingResponseCode.OK, store.ownedPurchases());
    }

    private static BillingResult notConnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /**
         * This only returns the builder, and build() here never checks it; Play Billing's build()
         * throws unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("a PurchasesUpdatedListener is required");
            }
            return new BillingClient(listener);
        }
    }
}
