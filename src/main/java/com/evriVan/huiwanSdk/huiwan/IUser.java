/*
 * Contract for the user plugin that plgUser forwards the game's account calls to.
 */
package com.evriVan.huiwanSdk.huiwan;

import com.evriVan.huiwanSdk.huiwan.param.UserGameData;

public interface IUser extends IPlugin {

    public void login();

    public void loginCustom(String loginCustom);

    public void switchLogin();

    public void logout();

    public void realNameRegister();

    public void submitExtraData(UserGameData userDataInfo);

    public void exit();

    /**
     * Returns a boolean, unlike ISDK's void method, but plgUser discards the answer.
     */
    public boolean showAccountCenter();

    public void postGiftCode(String gcode);

    public void queryAntiAddiction();
}
