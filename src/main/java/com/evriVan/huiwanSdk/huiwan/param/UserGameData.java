/*
 * Holds the role snapshot that the game hands to plgUser.submitExtraData and that
 * HuiWanServiceVerify.submitGameData posts to /game/data. That post sends only the user, server,
 * role, roleLevel, payLevel, dataType and extension fields. gMoney, grade, power, sex, step,
 * status and productId never reach that path.
 */
package com.evriVan.huiwanSdk.huiwan.param;

/**
 * Role data the game submits. dataType picks the event: 1 login, 2 update start, 3 update end, 4 guide, 5 level up, 6 create role, 7 money.
 */
public class UserGameData {

    /**
     * Sent as text, so a level-up event, 5, goes out as "5". An unset value stays 0, which is none
     * of the listed codes.
     */
    private int dataType;
    private String userID;
    private String userName;
    /**
     * serverID is an int sent as its decimal text. The string fields are sent unchanged, and null
     * becomes empty text.
     */
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * A string here, although OrderParams and PayParams keep roleLevel as an int. A value such as
     * "12" reaches the server exactly as written.
     */
    private String roleLevel;
    private String payLevel;
    /**
     * Its accessors are spelled getgMoney and setgMoney, with a lower-case g. Code that looks them
     * up by the name getGMoney will not find them.
     */
    private String gMoney;
    private String grade;
    private String power;
    private int sex;
    private int step;
    private int status;
    private String productId;
    private String extension;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public String getgMoney() {
        return gMoney;
    }

    public void setgMoney(String gMoney) {
        this.gMoney = gMoney;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
