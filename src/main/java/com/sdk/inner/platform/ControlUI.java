package com.sdk.inner.platform;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.sdk.R;
import com.sdk.inner.http.SdkResponse;
import com.sdk.inner.service.UserService;
import com.sdk.inner.ui.activity.HWWebActivity;
import com.sdk.inner.ui.dialog.NoticeDialog;
import com.sdk.inner.ui.dialog2.RegisterDialog;
import com.sdk.inner.ui.login.IdVerificationDialog;
import com.sdk.inner.ui.login.LoginDialog;
import com.sdk.inner.ui.login.LoginOptionsDialog;
import com.sdk.inner.utils.request.CallbackTask;

/**
 * Shows the channel's screens (one login-flow dialog at a time, the notice, the ID dialog, web
 * pages) and runs account and third-party logins.
 */
public class ControlUI {

    public enum LOGIN_TYPE {LOGIN, REG, FORGET, OTHER_LOGIN}

    public enum WEB_TYPE {USER, GAME, NEWS, GIFT, SERVICE, FAQ, ID_VERIFICATION, USER_AGREEMENT, USER_PRIVACY}

    /** The init answer's url key of each page, in WEB_TYPE order. */
    private static final String[] WEB_KEYS = {"user", "game", "news", "gift", "service", "faq",
            "idVerification", "agreement", "privacy"};

    private static ControlUI instance;
    private static Handler handler;

    private Dialog currentDialog;
    private Dialog noticeDialog;

    private ControlUI() {
    }

    public static ControlUI getInstance() {
        if (instance == null) {
            instance = new ControlUI();
        }
        return instance;
    }

    /**
     * Where the registration thread posts its result; null when nobody waits for one.
     */
    public static void setHandler(Handler resultHandler) {
        handler = resultHandler;
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * Replaces the current login-flow dialog: LOGIN the login options, REG registration,
     * OTHER_LOGIN the account login. FORGET has no screen of its own and changes nothing.
     */
    public void openLogin(Context context, LOGIN_TYPE type) {
        Dialog dialog;
        switch (type) {
            case LOGIN:
                dialog = new LoginOptionsDialog(context);
                break;
            case REG:
                dialog = new com.sdk.inner.ui.login.RegisterDialog(context);
                break;
            case OTHER_LOGIN:
                dialog = new LoginDialog(context);
                break;
            default:
                return;
        }
        show(dialog);
    }

    /**
     * Registers the account behind a "registering" dialog, which then logs in with it.
     */
    public void register(Context context, String account, String password) {
        show(new RegisterDialog(context, account, password));
    }

    public void login(final String account, final String password) {
        new CallbackTask(new PlatformManager.Request() {
            @Override
            public SdkResponse doInBackground() {
                return new UserService().login(account, password);
            }

            @Override
            public void onResult(SdkResponse result) {
                onLoginAnswer(result, password);
            }
        }).execute();
    }

    /**
     * Logs in with a Google (type 1) or Facebook (type 2) account id.
     */
    public void loginThirdParty(final String platform, final String openId, final int type) {
        new CallbackTask(new PlatformManager.Request() {
            @Override
            public SdkResponse doInBackground() {
                return new UserService().loginThirdParty(platform, openId, type);
            }

            @Override
            public void onResult(SdkResponse result) {
                onLoginAnswer(result, null);
            }
        }).execute();
    }

    /**
     * Success closes the login dialog; a refusal reports -2 and leaves the dialog as it is.
     */
    private void onLoginAnswer(SdkResponse result, String password) {
        PlatformManager manager = PlatformManager.getInstance();
        if (result.state == null || result.state.optInt("code") != 1 || result.data == null) {
            manager.reportError(-2, manager.message(result, R.string.login_fail));
            return;
        }
        dismiss();
        manager.onLoginSuccess(password, result.data);
    }

    public void dismiss() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }

    public void showNotice(Context context) {
        noticeDialog = new NoticeDialog(context);
        noticeDialog.show();
    }

    public void dismissNotice() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    public void showIdVerification(Context context) {
        show(new IdVerificationDialog(context));
    }

    public void showWeb(WEB_TYPE type) {
        showWeb(PlatformManager.getInstance().getContext(), type);
    }

    /**
     * Opens the page's url from the init answer in HWWebActivity.
     */
    public void showWeb(Context context, WEB_TYPE type) {
        String url = PlatformManager.getInstance().getConfig().urls.get(WEB_KEYS[type.ordinal()]);
        startWebActivity(context, url, type.ordinal());
    }

    public void startWebActivity(Context context, String url, int type) {
        Intent intent = new Intent(context, HWWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void show(Dialog dialog) {
        dismiss();
        currentDialog = dialog;
        dialog.show();
    }
}
