/* Stand-in for Play Billing's ConsumeParams: the purchase to consume
   (plain replacement, not the real library). */
package com.android.billingclient.api;

public final class ConsumeParams {
    private final String purchaseToken;
    private final String developerPayload;

    private ConsumeParams(String purchaseToken, String developerPayload) {
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public static final class Builder {
        private String purchaseToken;
        private String developerPayload;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public ConsumeParams build() {
            if (purchaseToken == null || purchaseToken.isEmpty()) {
                throw new IllegalArgumentException("purchase token must be set");
            }
            return new ConsumeParams(purchaseToken, developerPayload);
        }
    }
}
