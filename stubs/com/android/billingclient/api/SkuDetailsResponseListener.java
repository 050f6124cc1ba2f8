/* Stand-in for Play Billing's SkuDetailsResponseListener (plain replacement, not the real library). */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
