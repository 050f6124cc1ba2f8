/* Stand-in for the Chopper SDK's GameRoleInfo: the player's role as reported with events
   (plain replacement, not the real SDK). */
package com.yd.chopper.bean;

public class GameRoleInfo {
    private String serverId;
    private String roleId;
    private String roleName;
    private String gameLevel;
    private String vip;
    private String gMoney;
    private String grade;
    private String power;
    private int sex;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public void setGameLevel(String gameLevel) {
        this.gameLevel = gameLevel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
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

    @Override
    public String toString() {
        return "GameRoleInfo{serverId=" + serverId + ", roleId=" + roleId + ", roleName=" + roleName
                + ", gameLevel=" + gameLevel + ", vip=" + vip + ", gMoney=" + gMoney + ", grade=" + grade
                + ", power=" + power + ", sex=" + sex + "}";
    }
}
