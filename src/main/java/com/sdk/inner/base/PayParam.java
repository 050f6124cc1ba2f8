/*
 * Carries one payment from the game call to the result. wdPay fills it from its arguments.
 * PlatformManager.pay copies in uid and userName when someone is logged in and keeps it as
 * config.payParam, the payment in progress. Once the server has made the order, the answer's
 * order_id and pay_url are written into it. orderId is set back to null when checkOrder starts,
 * when notifyOrderPaid runs, and on a -3 or -8 report, so a null or empty orderId means there is
 * no order left to check.
 */
package com.sdk.inner.base;

/**
 * One payment: the game's goods and role, the channel user, and the order id and pay page once the
 * server has made the order. price is text in the game's money unit.
 */
public class PayParam {

    /**
     * Overwritten by pay from the logged-in user; with no login it stays as the caller set it.
     */
    private String uid;
    private String userName;
    /**
     * Kept as given, never parsed here; checkOrder passes it to the AppsFlyer purchase report.
     */
    private String price;
    private String serverId;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String goodsID;
    private String goodsName;
    /**
     * The cpOrder argument of wdPay, passed through unchanged.
     */
    private String cpOrder;
    /**
     * Null or empty means no payment in progress, which makes checkOrder return at once.
     */
    private String orderId;
    /**
     * Opened by PlatformManager in HWWebActivity with page type -1.
     */
    private String payUrl;
    /**
     * Holds wdPay's extension argument.
     */
    private String extendstr;
    private String power;
    private String grade;
    /**
     * Ints default to 0 when never set.
     */
    private int sex;
    private int coinNum;
    private String payLevel;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getExtendstr() {
        return extendstr;
    }

    public void setExtendstr(String extendstr) {
        this.extendstr = extendstr;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }
}
