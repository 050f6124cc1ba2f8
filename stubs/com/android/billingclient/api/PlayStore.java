/* Stand-in only, no such class in Play Billing: the store side behind the BillingClient stand-in
   (plain replacement, not the real library). BillingClient.store holds the one in use. The
   default store connects, offers every product id asked for, and is unpaid: purchase returns
   null, so no purchase is ever made. A test that wants a paid purchase subclasses it and returns
   purchases from purchase(); the store then owns their tokens until they are consumed. */
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayStore {
    private final Map<String, Purchase> owned = new LinkedHashMap<>();

    public BillingResult connect() {
        return new BillingResult(BillingClient.BillingResponseCode.OK, "billing available");
    }

    /** One SkuDetails per requested product id. */
    public List<SkuDetails> skuDetails(List<String> skus, String type) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new SkuDetails(sku, type));
        }
        return details;
    }

    /** The purchases the user made in the billing flow, or null when nothing was paid. */
    public List<Purchase> purchase(Activity activity, SkuDetails sku) {
        return null;
    }

    /** Consumes an owned purchase; a token the store did not hand out, or already consumed, fails. */
    public synchronized BillingResult consume(String purchaseToken) {
        if (owned.remove(purchaseToken) == null) {
            return new BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "item not owned");
        }
        return new BillingResult(BillingClient.BillingResponseCode.OK, "consumed");
    }

    /** The purchases handed out and not consumed yet. */
    public synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<>(owned.values());
    }

    /** Runs the billing flow and keeps the tokens of what was bought. */
    final List<Purchase> buy(Activity activity, SkuDetails sku) {
        List<Purchase> bought = purchase(activity, sku);
        if (bought != null) {
            synchronized (this) {
                for (Purchase p : bought) {
                    owned.put(p.getPurchaseToken(), p);
                }
            }
        }
        return bought;
    }
}
