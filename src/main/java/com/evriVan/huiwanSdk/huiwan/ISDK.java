/*
 * Collects in one interface every call a channel bridge answers: account actions, role data,
 * payment, sharing, exit, gift codes and anti-addiction queries. Unlike IUser it has no
 * isSupportMethod, its showAccountCenter returns nothing, and role data goes through
 * submitExtendData rather than submitExtraData.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.content.Context;

import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.ShareParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;

/**
 * What a channel bridge offers the user, pay and share plugins.
 */
public interface ISDK {

    public void init(Context ctx);

    public void login();

    public void loginCustom(String loginCustom);

    public void switchLogin();

    public void logout();

    public void showAccountCenter();

    public void submitExtendData(UserGameData data);

    public void pay(PayParams payInfo);

    public void share(ShareParams shareParams);

    public void exit();

    public void realNameRegister();

    public void postGiftCode(String code);

    public void queryAntiAddiction();
}
