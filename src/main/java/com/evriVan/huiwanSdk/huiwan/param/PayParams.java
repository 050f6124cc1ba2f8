/*
 * Plain holder for one purchase request that the game fills and passes to ISDK.pay or IPay.pay. It
 * checks nothing, so zero or negative prices and counts pass through as set. Numeric fields start
 * at 0 and string fields at null until a setter runs.
 */
package com.evriVan.huiwanSdk.huiwan.param;

/**
 * What the game pays for. price is per item in the game's money unit, buyNum the item count.
 */
public class PayParams {

    private int buyNum;
    /**
     * An int in the game's money unit, so a fractional price cannot be expressed. The purchase's
     * total is price times buyNum, for example 6 times 2 gives 12.
     */
    private int price;
    private String productID;
    private String productName;
    private String orderID;
    /**
     * Free-form text carried with the purchase; this class neither parses nor limits it.
     */
    private String extension;
    private String payNotifyUrl;
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private int roleLevel;
    /**
     * power, grade and vip are strings while sex and coinNum are ints. This class reads none of
     * them; they only travel with the purchase.
     */
    private String power;
    /**
     * An int with no range check here. 0 is both the default and a value a caller may set, so an
     * unset field cannot be told apart from 0.
     */
    private int sex;
    private int coinNum;
    private String grade;
    private String vip;

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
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

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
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

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
