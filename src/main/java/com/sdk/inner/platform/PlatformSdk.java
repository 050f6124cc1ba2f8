/*
 * Turns the game's calls into PlatformManager and ControlUI calls and keeps no state of its own;
 * the shared context comes from PlatformManager. wdSetListener and wdInital come first, because
 * every result goes to that listener and context() has no value until init or setContext has run.
 * Pay and role arguments are packed into PayParam and ExtraData here. The host activity's resume,
 * pause and destroy drive the float menu, and activity results are forwarded.
 */
package com.sdk.inner.platform;

import android.content.Context;
import android.content.Intent;

import com.sdk.ChannelListener;
import com.sdk.inner.base.ExtraData;
import com.sdk.inner.base.PayParam;
import com.sdk.inner.base.SDKShareParams;
import com.sdk.inner.ui.floatmenu.FloatMenuController;
import com.sdk.inner.ui.login.ThirdPlatformManager;
import com.sdk.inner.utils.request.UserInfoLoader;

/**
 * The channel SDK's calls for the game side (ChannelSDK): init, login, role data, pay, share and
 * the host activity's events.
 */
public class PlatformSdk {

    /**
     * Protected, so instances come only from a subclass or this package.
     */
    protected PlatformSdk() {
    }

    public void wdSetListener(ChannelListener listener) {
        PlatformManager.getInstance().setListener(listener);
    }

    public void wdInital(Context ctx, String appId, String appKey) {
        PlatformManager.getInstance().init(ctx, appId, appKey);
    }

    public void wdLogin() {
        ControlUI.getInstance().openLogin(context(), ControlUI.LOGIN_TYPE.LOGIN);
    }

    /**
     * Logs out first only when logged in, so the game gets onLogout before the login options open.
     */
    public void wdSwitchLogin() {
        if (PlatformManager.getInstance().isLoggedIn()) {
            PlatformManager.getInstance().logout();
        }
        wdLogin();
    }

    /**
     * Calls logout even with no login, so the game receives onLogout in that case too.
     */
    public void wdLogout() {
        PlatformManager.getInstance().logout();
    }

    public void wdSubExtraData(String dataType, String serverId, String serverName, String roleId, String roleName,
                               String roleLevel, String vip, String extension) {
        ExtraData extraData = new ExtraData();
        extraData.dataType = dataType;
        extraData.serverId = serverId;
        extraData.serverName = serverName;
        extraData.roleId = roleId;
        extraData.roleName = roleName;
        extraData.roleLevel = roleLevel;
        extraData.vip = vip;
        extraData.extension = extension;
        new UserInfoLoader(context()).submitExtraData(extraData);
    }

    public void wdPay(String price, String serverName, String serverId, String roleName, String roleID,
                      String roleLevel, String goodsName, String goodsID, String cpOrder, String power,
                      String grade, int sex, int coinNum, String payLevel, String extension) {
        // uid and userName are left unset here; pay fills them from the current login.
        PayParam payParam = new PayParam();
        payParam.setPrice(price);
        payParam.setServerName(serverName);
        payParam.setServerId(serverId);
        payParam.setRoleName(roleName);
        payParam.setRoleID(roleID);
        payParam.setRoleLevel(roleLevel);
        payParam.setGoodsName(goodsName);
        payParam.setGoodsID(goodsID);
        payParam.setCpOrder(cpOrder);
        payParam.setPower(power);
        payParam.setGrade(grade);
        payParam.setSex(sex);
        payParam.setCoinNum(coinNum);
        payParam.setPayLevel(payLevel);
        payParam.setExtendstr(extension);
        PlatformManager.getInstance().pay(payParam);
    }

    public void share(SDKShareParams params) {
        PlatformManager.getInstance().thirdPlatform().shareLink(params);
    }

    public void wdIDVerification() {
        ControlUI.getInstance().showIdVerification(context());
        // The game is told at once, as the dialog opens, not when verification finishes.
        PlatformManager.getInstance().onIDVerification();
    }

    /**
     * Sign-in and share results go to the ThirdPlatformManager that started them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no current ThirdPlatformManager the result is dropped.
        if (ThirdPlatformManager.getCurrent() != null) {
            ThirdPlatformManager.getCurrent().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onActivityResume() {
        // Shows the menu only after a login; pause hides it with no such check.
        if (PlatformManager.getInstance().isLoggedIn()) {
            FloatMenuController.getInstance().show();
        }
    }

    public void onActivityPause() {
        FloatMenuController.getInstance().hide();
    }

    public void onActivityDestroy() {
        // hideFloatMenu also clears the shown flag, so the next login shows the menu again.
        PlatformManager.getInstance().hideFloatMenu();
    }

    private Context context() {
        return PlatformManager.getInstance().getContext();
    }
}
