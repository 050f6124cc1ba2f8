/*
 * Shows the third-party sign-in choice screen: a Google button, a Facebook button and an
 * underlined account-login link. buildContent lays these out, and onCreate sends taps on all three
 * to onClick. Google and Facebook taps go to a ThirdPlatformManager created on the host context.
 * The account link opens the registration screen or the other-account login through ControlUI,
 * depending on whether the shared AppConfig holds a logged-in user with a non-empty name. The
 * inherited back and close buttons are hidden, the dialog cannot be cancelled, and dismiss closes
 * any open popup before the dialog itself.
 */
package com.sdk.inner.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sdk.R;
import com.sdk.inner.base.AppConfig;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.utils.StringHelper;

/**
 * 第三方登录选项对话框
 */
public class LoginOptionsDialog extends LoginDialogBase implements View.OnClickListener {
    private static final String TAG = "LoginDialog";

    private LinearLayout googleButton;
    private LinearLayout facebookButton;
    private TextView accountLoginView;
    private LinearLayout footerLayout;
    private TextView tipView;
    private PopupWindow popupWindow;
    private boolean popupShowing = false;
    private ThirdPlatformManager thirdPlatformManager;
    private boolean initialized = false;

    /**
     * Taken from the PlatformManager singleton when the dialog is constructed; hasBoundAccount
     * reads currentLogin from this same object at click time, so changes made elsewhere to that
     * object are seen.
     */
    AppConfig config = PlatformManager.getInstance().getConfig();

    public LoginOptionsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listener calls below use googleButton, facebookButton and accountLoginView, which
        // only buildContent assigns, so buildContent must have run by the time super.onCreate
        // returns or these lines throw NullPointerException.
        super.onCreate(savedInstanceState);
        backButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        // 初始化第三方登录
        thirdPlatformManager = new ThirdPlatformManager(hostContext);

        googleButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        accountLoginView.setOnClickListener(this);

        // With cancel disabled, neither the Back key nor a touch outside closes the dialog, so the
        // user has to pick one of the three options.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        // 先关闭弹窗
        dismissPopup();
        // The popup is closed first so it does not outlive the dialog it belongs to.
        super.dismiss();
    }

    /**
     * 关闭弹窗
     */
    private void dismissPopup() {
        // Acts only when the popup is both marked showing and non-null; the field and flag are
        // reset afterwards, so a second dismiss does nothing here.
        if (popupShowing && popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            popupShowing = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == googleButton) {
            thirdPlatformManager.startGoogleSignIn();
        } else if (v == facebookButton) {
            thirdPlatformManager.loginWithFacebook(hostContext);

        } else if (v == accountLoginView) {
            // With no bound account the user is sent to registration; otherwise the user is sent
            // to log in with another account.
            if(!hasBoundAccount()){
                ControlUI.getInstance().openLogin(hostContext, ControlUI.LOGIN_TYPE.REG);
            }else{
                ControlUI.getInstance().openLogin(hostContext, ControlUI.LOGIN_TYPE.OTHER_LOGIN);
            }
        }
    }

    private boolean hasBoundAccount() {
        // Example: currentLogin null gives false, and a user whose getU() returns "" gives false;
        // any other value gives true, including null from getU(), because "".equals(null) is
        // false.
        if(config.currentLogin == null){
            return false;
        }
        return !"".equals(config.currentLogin.getU());
    }

    @Override
    protected LinearLayout buildContent(Context context) {
        // Read below at indices 1, 2, 3 and 8, giving the vertical stack: spacer 0.3, Google 1.0,
        // spacer 0.3, Facebook 1.0, spacer 0.4, link 1.0, spacer 0.3.
        float[] wegithes = {4.5f,0.3f,1.0f,0.4f,0.6f,0.1f,1.0f,1.5f,0.3f};
        // 主容器
        LinearLayout baseLayout = new LinearLayout(context);
        baseLayout.setOrientation(LinearLayout.VERTICAL);

        googleButton = new LinearLayout(context);
        googleButton.setBackground(hostContext.getResources().getDrawable(R.drawable.google_buttom_bg));
        googleButton.setOrientation(LinearLayout.HORIZONTAL);
        googleButton.setGravity(Gravity.CENTER_VERTICAL);
        googleButton.setWeightSum(10f);
        ImageView googleIcon = new ImageView(context);
        googleIcon.setImageResource(R.drawable.google_icon);
        TextView googleText = new TextView(context);
        googleText.setText("Sign in with Google");
        googleText.setTextSize(dp(10));
        googleText.setTextColor(Color.WHITE);
        googleText.setGravity(Gravity.CENTER_VERTICAL);
        // The four row weights 0.5 + 1.0 + 1.0 + 7.5 add up to the weight sum of 10 set above,
        // splitting the button into left margin, icon, gap and label.
        googleButton.addView(new View(context), rowParams(0.5f));
        googleButton.addView(googleIcon, rowParams(1.0f));
        googleButton.addView(new View(context), rowParams(1.0f));
        googleButton.addView(googleText, rowParams(7.5f));
        facebookButton = new LinearLayout(context);
        facebookButton.setBackgroundResource(R.drawable.facebook_buttom_bg);
        facebookButton.setOrientation(LinearLayout.HORIZONTAL);
        facebookButton.setGravity(Gravity.CENTER_VERTICAL);
        facebookButton.setWeightSum(10f);
        ImageView facebookIcon = new ImageView(context);
        facebookIcon.setImageResource(R.drawable.facebook_icon);
        TextView facebookText = new TextView(context);
        facebookText.setText("Sign in with Facebook");
        facebookText.setTextSize(dp(10));
        facebookText.setTextColor(Color.WHITE);
        facebookText.setGravity(Gravity.CENTER_VERTICAL);
        // Same 10-part split as the Google row: margin, icon, gap, label.
        facebookButton.addView(new View(context), rowParams(0.5f));
        facebookButton.addView(facebookIcon, rowParams(1.0f));
        facebookButton.addView(new View(context), rowParams(1.0f));
        facebookButton.addView(facebookText, rowParams(7.5f));
        accountLoginView = new TextView(context);
        accountLoginView.setText(StringHelper.getStr(hostContext, R.string.account_login));
        accountLoginView.setTextColor(hostContext.getResources().getColor(R.color.logo_color));
        accountLoginView.setTextSize(dp(12));
        TextPaint tp1 = accountLoginView.getPaint();
        // Setting this paint flag makes the link text draw underlined.
        tp1.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        accountLoginView.setGravity(Gravity.RIGHT);

        baseLayout.addView(new View(context), columnParams(wegithes[1]));
        baseLayout.addView(googleButton, columnParams(wegithes[2]));
        baseLayout.addView(new View(context), columnParams(wegithes[8]));
        baseLayout.addView(facebookButton, columnParams(wegithes[2]));
        baseLayout.addView(new View(context), columnParams(wegithes[3]));
        baseLayout.addView(accountLoginView, columnParams(wegithes[2]));
        baseLayout.addView(new View(context), columnParams(wegithes[8]));
        return baseLayout;
    }
}
