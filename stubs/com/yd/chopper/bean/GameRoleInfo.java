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

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setGameLevel(String gameLevel) {
        this.gameLevel = gameLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setgMoney(String gMoney) {
        this.gMoney = gMoney;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPower(String power) {
        this.power = power;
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
