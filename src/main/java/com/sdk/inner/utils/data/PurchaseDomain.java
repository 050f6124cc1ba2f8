/*
 * Carries one purchase as a mutable bean whose fields mirror the columns of the purchase_info
 * table: the raw JSON and signature, order id, time, state, token and sku, plus the game's own
 * order id, price and user name. PurchaseStore fills it field by field when reading rows and reads
 * every getter but getId when inserting, so a field added here must also be added in both places
 * there.
 */
package com.sdk.inner.utils.data;

public class PurchaseDomain {

    /**
     * Row id assigned by the database; it stays 0 on beans that were never read back through
     * PurchaseStore, and insert ignores it.
     */
    private int id;

    private String originalJson;

    private String signature;

    private String developerPayload;

    private String orderId;

    /**
     * Time and state are strings because the table stores every column except id as text.
     */
    private String purchaseTime;

    private String purchaseState;

    private String purchaseToken;

    private String sku;

    private String gameOrderId;

    /**
     * Price is kept as text, matching the text column it is stored in; nothing here parses or
     * checks it.
     */
    private String gamePrice;

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getGamePrice() {
        return gamePrice;
    }

    public void setGamePrice(String gamePrice) {
        this.gamePrice = gamePrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(String purchaseState) {
        this.purchaseState = purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Prints every field in full, including originalJson, signature and purchaseToken.
     */
    @Override
    public String toString() {
        return "PurchaseDomain{" +
                "id=" + id +
                ", originalJson='" + originalJson + '\'' +
                ", signature='" + signature + '\'' +
                ", developerPayload='" + developerPayload + '\'' +
                ", orderId='" + orderId + '\'' +
                ", purchaseTime='" + purchaseTime + '\'' +
                ", purchaseState='" + purchaseState + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", sku='" + sku + '\'' +
                ", gameOrderId='" + gameOrderId + '\'' +
                ", gamePrice='" + gamePrice + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
