/*
 * Shows the one-click registration form. It holds account and password fields prefilled from
 * AppConfig or AccountStorage, an agreement row, a register button and a link to log in with
 * another account. buildContent creates the widgets, onCreate attaches listeners and calls
 * fillSavedAccount, and onClick routes the two actions. A register tap needs the agreement flag
 * set and input that passes validateInput; it then writes a PNG of the dialog window to external
 * storage and passes the trimmed account and password to ControlUI.register. The agreement flag
 * lives in a one-element array toggled by the row's own listener, and every dismissal clears
 * BitmapCache.loading.
 */
package com.sdk.inner.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.R;
import com.sdk.inner.base.AppConfig;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.ui.BitmapCache;
import com.sdk.inner.ui.uiUtils;
import com.sdk.inner.ui.uiUtils.BTN;
import com.sdk.inner.ui.uiUtils.INPUT;
import com.sdk.inner.ui.uiUtils.LAYOUT;
import com.sdk.inner.utils.AccountStorage;
import com.sdk.inner.utils.FileCache;
import com.sdk.inner.utils.StringHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 一键注册对话框
 */
public class RegisterDialog extends LoginDialogBase implements View.OnClickListener {

    private Button registerButton;

    /**
     * Shared config from the PlatformManager singleton: onClick writes its account and password
     * fields, and buildContent reads the game and role labels from it.
     */
    AppConfig config = PlatformManager.getInstance().getConfig();

    /**
     * Hold the values fillSavedAccount writes into the inputs; onClick copies savedAccount back
     * into config.account.
     */
    String savedAccount = "";
    String savedPassword = "";

    private EditText accountInput;
    private EditText passwordInput;

    private TextView loginLink;

    /**
     * A one-element final array so the anonymous row listener in buildLayout can flip it while
     * onClick reads it; true means accepted, matching the red hook image shown at start.
     */
    final boolean[] agreed = { true };


    public RegisterDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // registerButton, loginLink and both inputs are assigned only in buildContent, so that
        // must have run inside super.onCreate before the listeners and fillSavedAccount below use
        // them.
        super.onCreate(savedInstanceState);

        backButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        registerButton.setOnClickListener(this);

        loginLink.setOnClickListener(this);

        fillSavedAccount();
        // With cancel disabled, the Back key and outside touches do not close the registration
        // form.
        setCancelable(false);

        // 登录窗口关闭后，图片可以加载
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whatever closed the dialog.
                BitmapCache.loading = false;
            }
        });
    }

    /**
     * 填充已保存的账号密码
     */
    private void fillSavedAccount() {
        // 1. 从 PlatformManager 获取
        savedAccount = config.account;
        savedPassword = config.password;

        // 2. 如果为空，从存储获取
        if (TextUtils.isEmpty(savedAccount) || TextUtils.isEmpty(savedPassword)) {
            // Both values are taken from storage when either config value is empty; for example,
            // config account "abc" with an empty password still has its account replaced by the
            // stored one.
            savedAccount = AccountStorage.getSavedAccount();
            savedPassword = AccountStorage.getSavedPassword();
        }

        // 3. 设置到输入框
        accountInput.setText(savedAccount);
        passwordInput.setText(savedPassword);
    }


    @Override
    public void onClick(View view) {
        // Both inputs are trimmed before validation, so leading and trailing spaces never reach
        // validateInput and only inner spaces can trigger the space check.
        String accountStr = accountInput.getText().toString().trim();
        String passwordStr = passwordInput.getText().toString().trim();
        // Runs on every click before either branch and sets config.account to the value prefilled
        // at creation, not to the text typed into the field.
        config.account = savedAccount;

        if (registerButton == view) {
            // An unticked agreement stops here with a toast, before validation, screenshot or
            // registration.
            if (!agreed[0]) {
                Toast.makeText(hostContext,
                        StringHelper.getStr(hostContext, R.string.agree_agreement),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            String errorMsg = validateInput(accountStr, passwordStr);
            if (errorMsg == null) {
                // The window image is captured before register is called, so it shows the form as
                // filled in at the moment of the tap.
                saveScreenshot();
                ControlUI.getInstance().register(hostContext, accountStr, passwordStr);
            } else {
                Toast.makeText(hostContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (view == loginLink) { //使用其他账号登录
            // Clearing both config fields means a later RegisterDialog's fillSavedAccount falls
            // back to AccountStorage.
            config.account = "";
            config.password = "";
            ControlUI.getInstance().openLogin(hostContext, ControlUI.LOGIN_TYPE.OTHER_LOGIN);
        }
    }

    /**
     * 验证输入内容
     */
    private String validateInput(String account, String password) {
        // Checks run in this order and return the first failing message, with null meaning valid;
        // empty account or password is caught first.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return StringHelper.getStr(hostContext, R.string.account_empty);
        }

        // Example: account "abc" with any non-empty password fails here, since 3 < 4.
        if (account.length() < 4) {
            return StringHelper.getStr(hostContext, R.string.account_below);
        }

        if (password.length() < 6) {
            return StringHelper.getStr(hostContext, R.string.password_below);
        }

        // Reached only when the password is at least 6 characters, so for account and password
        // both "abcd" the password-length message is returned instead.
        if (password.equals(account)) {
            return StringHelper.getStr(hostContext, R.string.account_password_same);
        }

        // Any exception thrown by the StringHelper checks becomes the generic input_error message
        // instead of reaching onClick.
        try {
            if (StringHelper.hasChinese(account)) {
                return StringHelper.getStr(hostContext, R.string.has_chinese);
            }

            if (StringHelper.hasSpace(account) || StringHelper.hasSpace(password)) {
                return StringHelper.getStr(hostContext, R.string.contains_spaces);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return StringHelper.getStr(hostContext, R.string.input_error);
        }

        return null;
    }



    /**
     * 构建内容布局
     */
    @Override
    protected LinearLayout buildContent(Context context) {
        // Read below at indices 0 to 6 and 8: inputs 2.2, spacer 0.3, agreement row 0.6, spacer
        // 0.3, register button 1, spacer 0.3, login-link row 0.65, bottom spacer 0.3.
        float[] wegithes = {2.2f,0.3f,0.6f,0.3f,1f,0.3f,0.65f,1.2f,0.3f};
        // 主容器
        LinearLayout baseLayout = new LinearLayout(context);
        baseLayout.setOrientation(LinearLayout.VERTICAL);

        // 输入框
        LinearLayout inputLayout = uiUtils.createLayout(LAYOUT.INPUT, context);
        inputLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout username = new LinearLayout(context);
        LinearLayout accountPwd = new LinearLayout(context);
        username.setOrientation(LinearLayout.HORIZONTAL);
        accountPwd.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout accountIcon = createScaledImageLayout("game_user", 2.0f, context);
        LinearLayout pwdIcon = createScaledImageLayout("game_lock", 2.0f, context);

        accountInput = uiUtils.createInput(INPUT.ACCOUT, context);
        // The password field is built with the same input type as the account field; only its hint
        // is changed afterwards.
        passwordInput = uiUtils.createInput(INPUT.ACCOUT, context);
        accountInput.setTextSize(dp(12));
        passwordInput.setTextSize(dp(12));
        passwordInput.setHint(StringHelper.getStr(hostContext, R.string.password));

        // Icon weight 1.0 against input weight 9 gives the icon a tenth of the row; the password
        // row below uses the same split.
        username.addView(accountIcon, rowParams(1.0f));
        username.addView(accountInput, rowParams(9f));

        accountPwd.addView(pwdIcon, rowParams(1.0f));
        accountPwd.addView(passwordInput, rowParams(9f));

        // The account and password rows get equal weight 1.0, with the separator line between them
        // added using default layout parameters.
        inputLayout.addView(username, columnParams(1.0f));
        inputLayout.addView(uiUtils.createLayout(LAYOUT.INPUT_LINE, context));

        inputLayout.addView(accountPwd, columnParams(1.0f));


        // The row returned by buildLayout toggles the same agreed array that onClick checks, so it
        // decides whether registration may proceed.
        LinearLayout layout = buildLayout(context);

        // 注册按钮
        registerButton = uiUtils.createButton(BTN.LOGIN, context);
        registerButton.setText(StringHelper.getStr(hostContext, R.string.one_click_registration));
        registerButton.setTextSize(dp(13));

        // 登录链接
        LinearLayout haveAccountLayout = new LinearLayout(context);
        haveAccountLayout.setOrientation(LinearLayout.HORIZONTAL);
        loginLink = new TextView(context);

        loginLink.setText(StringHelper.getStr(hostContext, R.string.has_account));
        loginLink.setTextColor(hostContext.getResources().getColor(R.color.logo_color));
        loginLink.setTextSize(dp(10));
        TextPaint tp = loginLink.getPaint();
        tp.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);

        LinearLayout space = new LinearLayout(context);
        // The link gets weight 3.5 against 5 for the empty filler, about 41% of the row, which
        // keeps it on the left.
        haveAccountLayout.addView(loginLink, rowParams(3.5f));
        haveAccountLayout.addView(space, rowParams(5f));


        // 游戏信息
        LinearLayout gameInfo = new LinearLayout(context);
        gameInfo.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout l1 = new LinearLayout(context);
        l1.setOrientation(LinearLayout.VERTICAL);
        TextView gameIDTitle = new TextView(context);
        // The titles come from config with a colon appended; a null title would read "null:"
        // through string concatenation.
        gameIDTitle.setText(config.gameIdTitle + ":");
        gameIDTitle.setTextSize(dp(8));
        gameIDTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView gameID = new TextView(context);
        gameID.setText(config.gameId);
        gameID.setTextSize(dp(8));
        gameID.setGravity(Gravity.CENTER_HORIZONTAL);
        l1.addView(gameIDTitle);
        l1.addView(gameID);

        LinearLayout l2 = new LinearLayout(context);
        l2.setOrientation(LinearLayout.VERTICAL);
        TextView roleIDTitle = new TextView(context);
        roleIDTitle.setText(config.roleIdTitle + ":");
        roleIDTitle.setTextSize(dp(8));
        roleIDTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView roleID = new TextView(context);
        roleID.setText(config.roleId);
        roleID.setTextSize(dp(8));
        roleID.setGravity(Gravity.CENTER_HORIZONTAL);
        l2.addView(roleIDTitle);
        l2.addView(roleID);

        LinearLayout space2 = new LinearLayout(context);
        // The game and role columns take weight 1.0 each, on either side of a 0.5 spacer.
        gameInfo.addView(l1, rowParams(1.0f));
        gameInfo.addView(space2, rowParams(0.5f));
        gameInfo.addView(l2, rowParams(1.0f));


        baseLayout.addView(inputLayout, columnParams(wegithes[0]));
        baseLayout.addView(new LinearLayout(context), columnParams(wegithes[1]));    // 空白
        baseLayout.addView(layout, columnParams(wegithes[2]));                       // 协议
        baseLayout.addView(new LinearLayout(context), columnParams(wegithes[3]));    // 空白
        baseLayout.addView(registerButton, columnParams(wegithes[4]));              // 注册按钮
        baseLayout.addView(new LinearLayout(context), columnParams(wegithes[5]));    // 空白
        baseLayout.addView(haveAccountLayout, columnParams(wegithes[6]));
        baseLayout.addView(new LinearLayout(context), columnParams(wegithes[8]));    // 空白

        if(!TextUtils.isEmpty(config.gameIdTitle) || !TextUtils.isEmpty(config.roleIdTitle)){
        }
        return baseLayout;
    }

    /**
     * 构建协议勾选行
     */
    private LinearLayout buildLayout(Context context){
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout agreeLayout = new LinearLayout(context);
        agreeLayout.setOrientation(LinearLayout.VERTICAL);
        agreeLayout.setGravity(Gravity.CENTER_VERTICAL);
        agreeLayout.setWeightSum(10f);
        final ImageView hook = new ImageView(context);
        hook.setImageBitmap(uiUtils.getBitmap("game_treaty_red"));
        agreeLayout.addView(hook, iconParams(12.0f));

        TextView t1 = new TextView(context);
        t1.setText(StringHelper.getStr(context, R.string.agree_fun));
        t1.setTextColor(0xff777777);
        t1.setTextSize(dp(8));
        t1.setSingleLine(true);

        TextView protocol = new TextView(context);
        protocol.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        protocol.setTextColor(Color.RED);
        protocol.setText(StringHelper.getStr(hostContext, R.string.agreement));
        protocol.setClickable(true);
        protocol.setTextSize(dp(8));
        protocol.setSingleLine(true);

        TextView t2 = new TextView(context);
        t2.setText("&");
        t2.setTextColor(0xff777777);
        t2.setTextSize(dp(8));
        t2.setSingleLine(true);

        TextView privacy = new TextView(context);
        privacy.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        privacy.setTextColor(Color.RED);
        privacy.setText(StringHelper.getStr(hostContext, R.string.privacy_policy));
        privacy.setClickable(true);
        privacy.setTextSize(dp(8));
        privacy.setSingleLine(true);
        // The agreement and privacy texts are clickable with their own listeners, so tapping them
        // opens the web page without toggling the row; taps on the hook or on the plain texts
        // reach the row listener and toggle.
        protocol.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.USER_AGREEMENT);
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.USER_PRIVACY);
            }
        });

        // Only agreeLayout gets a weight (1.3 of 15); the four texts are added with default layout
        // parameters.
        layout.setWeightSum(15f);
        layout.addView(agreeLayout, rowParams(1.3f));
        layout.addView(t1);
        layout.addView(protocol);
        layout.addView(t2);
        layout.addView(privacy);

        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips agreed[0] and swaps the hook between the gray and red images, so the
                // picture always matches the flag.
                if (agreed[0]) {
                    hook.setImageBitmap(uiUtils.getBitmap("game_treaty_gray"));
                    agreed[0] = false;
                } else {
                    hook.setImageBitmap(uiUtils.getBitmap("game_treaty_red"));
                    agreed[0] = true;
                }
            }
        });

        return layout;
    }


    /**
     * 保存截屏
     */
    private void saveScreenshot() {
        // Enabling and building the decor view's drawing cache lets getDrawingCache return a
        // bitmap of the whole dialog window; a null bitmap skips saving.
        View dView = this.getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bitmap = dView.getDrawingCache();
        if (bitmap != null) {
            try {
                String sdCardDir = Environment.getExternalStorageDirectory().getPath() + "/Pictures/ExampleStudio";

                // The file name is the current time in milliseconds plus ".png". The path is
                // stored in FileCache.screenshotPath before the write, so it is set even if a
                // later step throws.
                FileCache.screenshotPath = sdCardDir + File.separator
                        + System.currentTimeMillis() + ".png";

                File dirFile = new File(sdCardDir);
                if (!dirFile.exists()) {
                    // mkdirs also creates any missing parent folders.
                    dirFile.mkdirs();
                }

                File file = new File(FileCache.screenshotPath);
                FileOutputStream fos = new FileOutputStream(file);
                // The quality value 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

                // The media scanner broadcast makes the new file show up in gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                hostContext.sendBroadcast(intent);
            } catch (Exception e) {
            }
        }
    }

}
