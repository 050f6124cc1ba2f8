/* Stand-in for Play Billing's BillingClientStateListener (plain replacement, not the real library). */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
