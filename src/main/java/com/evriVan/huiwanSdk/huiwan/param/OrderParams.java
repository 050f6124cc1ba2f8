/*
 * Holds one order request that HuiWanServiceVerify.getOrder posts to the /order path, with one
 * form field per property under the same name. getOrder passes each getter through its text
 * helper, so unset strings go out as empty text and unset numbers as 0.
 */
package com.evriVan.huiwanSdk.huiwan.param;

/**
 * An order request for the aggregate server. money and total are in hundredths.
 */
public class OrderParams {

    /**
     * Kept as a string and sent exactly as set, so the server sees the caller's own text; null
     * becomes empty.
     */
    private String isClientPay;
    /**
     * A primitive, so an unset uid is sent as "0" rather than as empty text.
     */
    private int uid;
    private int nums;
    /**
     * A float, so getOrder sends its String.valueOf form: a money of 600 goes out as "600.0", not
     * "600".
     */
    private float money;
    /**
     * Also a float sent with a decimal point. The class has no check that ties total to money and
     * nums, so the caller must keep the three consistent.
     */
    private float total;
    private String gameOrder;
    private String productID;
    private String productName;
    private String roleID;
    private String roleName;
    /**
     * An int here, while UserGameData keeps roleLevel as a string; both reach the server as text.
     */
    private int roleLevel;
    private int serverID;
    private String serverName;
    private String notifyUrl;
    private String extension;

    public String getIsClientPay() {
        return isClientPay;
    }

    public void setIsClientPay(String isClientPay) {
        this.isClientPay = isClientPay;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public String getGameOrder() {
        return gameOrder;
    }

    public void setGameOrder(String gameOrder) {
        this.gameOrder = gameOrder;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
