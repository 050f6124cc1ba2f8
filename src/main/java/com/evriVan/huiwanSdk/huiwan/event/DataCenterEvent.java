/*
 * Reports a player's game data to Chopper: submitData copies the UserGameData fields into one
 * GameRoleInfo, then the data type picks which Chopper call receives it.
 */
package com.evriVan.huiwanSdk.huiwan.event;

import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.yd.chopper.bean.GameRoleInfo;
import com.yd.chopper.sdk.Chopper;

public class DataCenterEvent {

    public static void submitData(UserGameData userGameData) {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        // The server ID is turned into a string with String.valueOf; the other fields are copied
        // as they are.
        gameRoleInfo.setServerId(String.valueOf(userGameData.getServerID()));
        gameRoleInfo.setRoleId(userGameData.getRoleID());
        gameRoleInfo.setRoleName(userGameData.getRoleName());
        gameRoleInfo.setGameLevel(userGameData.getRoleLevel());
        gameRoleInfo.setVip(userGameData.getPayLevel());
        gameRoleInfo.setgMoney(userGameData.getgMoney());
        gameRoleInfo.setGrade(userGameData.getGrade());
        gameRoleInfo.setPower(userGameData.getPower());
        gameRoleInfo.setSex(userGameData.getSex());
        // Types 2 and 3 only mark update start and end and ignore the role info built above; 4
        // also passes the guide step and status, 7 passes the product id, and a type outside 1 to
        // 7 makes no Chopper call at all.
        switch (userGameData.getDataType()) {
            case 1:
                Chopper.gameLogin(userGameData.getUserID(), userGameData.getUserName(), gameRoleInfo);
                break;
            case 2:
                Chopper.updateStart();
                break;
            case 3:
                Chopper.updateEnd();
                break;
            case 4:
                Chopper.guide(gameRoleInfo, userGameData.getUserID(), userGameData.getUserName(), userGameData.getStep(), userGameData.getStatus());
                break;
            case 5:
                Chopper.levelUp(gameRoleInfo, userGameData.getUserID(), userGameData.getUserName());
                break;
            case 6:
                Chopper.createRole(gameRoleInfo, userGameData.getUserID(), userGameData.getUserName());
                break;
            case 7:
                Chopper.gMoney(gameRoleInfo, userGameData.getUserID(), userGameData.getUserName(), userGameData.getProductId());
                break;
        }
    }
}
