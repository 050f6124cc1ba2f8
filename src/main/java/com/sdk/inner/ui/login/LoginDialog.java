/*
 * Shows the account-and-password login form inside the base login frame and hands a valid pair to
 * ControlUI for login. The base onCreate calls buildContent, which creates the inputs, button and
 * link and stores them in fields. This onCreate then prefills the fields from config.currentLogin
 * and routes clicks to onClick. A dropdown PopupWindow lists config.loginHistory through
 * LoginAccountAdapter, so the user can pick a saved pair or delete one. popupShowing records
 * whether that popup is currently up.
 */
package com.sdk.inner.ui.login;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.R;
import com.sdk.inner.base.AppConfig;
import com.sdk.inner.base.LoginInfo;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.ui.uiUtils;
import com.sdk.inner.utils.AccountStorage;
import com.sdk.inner.utils.StringHelper;

public class LoginDialog extends LoginDialogBase implements View.OnClickListener {
    private final static String TAG = "LoginDialog";
    private EditText accountInput, passwordInput;
    private ImageView forgetButton;
    /**
     * deleteButton and accountItemText are overwritten by every buildAccountItem call, so they
     * only hold the latest list row's views; getView copies them into a ViewHolder straight after
     * building.
     */
    private LinearLayout deleteButton, dropdownArrow;// 下拉图片列表
    private TextView accountItemText, registerLink;// 下拉列表控件
    /**
     * Created lazily by togglePopup and set back to null by dismissPopup, so the next open builds
     * a new popup and ListView while reusing accountAdapter.
     */
    private PopupWindow accountPopup;
    private LinearLayout accountRow;
    private ListView accountList;
    private LoginAccountAdapter accountAdapter;
    private Button loginButton;

    public LoginDialog(Context context) {
        super(context);
    }

    /**
     * Must stay in step with whether accountPopup is on screen. dismissPopup, togglePopup and the
     * popup's dismiss listener update it.
     */
    private boolean popupShowing = false;

    /**
     * Field initializers run after the superclass constructor returns, so this is resolved once
     * per dialog before onCreate and buildContent read it.
     */
    AppConfig config = PlatformManager.getInstance().getConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the base onCreate builds the layout through buildContent, which assigns
        // accountInput, passwordInput and the buttons used below.
        super.onCreate(savedInstanceState);
        backButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        // Without a current login both fields get null text, which leaves them empty.
        LoginInfo loginInfo = config.currentLogin;

        String account = null;
        String password = null;
        if (loginInfo != null) {
            account = config.currentLogin.getU();
            password = config.currentLogin.getP();
        }
        accountInput.setText(account);
        passwordInput.setText(password);
        dropdownArrow.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
        registerLink.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Back key and outside touches do not close the dialog. It is left only through the
        // openLogin calls below.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        // The popup is closed first so it is not left showing once the dialog is gone.
        dismissPopup();
        super.dismiss();
    }

    private void dismissPopup() {
        // Acts only while the popup is marked as showing. After an outside touch has closed it,
        // the listener has already cleared the flag, so the closed popup object is kept and
        // togglePopup shows it again.
        if (popupShowing && accountPopup != null) {
            accountPopup.dismiss();
            accountPopup = null;
            popupShowing = false;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by comparing the clicked view with the stored fields. Register,
        // forgot-password and back each switch screens through ControlUI.openLogin with the
        // matching LOGIN_TYPE.
        if (view == loginButton) {
            submitLogin();
        } else if (view == registerLink) {
            ControlUI.getInstance().openLogin(hostContext, ControlUI.LOGIN_TYPE.REG);
        } else if (view == forgetButton) {
            // Any exception from opening the forgot-password screen is caught and ignored, leaving
            // this dialog as it is.
            try {
                ControlUI.getInstance().openLogin(hostContext, ControlUI.LOGIN_TYPE.FORGET);
            } catch (Exception e) {
            }
        } else if (view == dropdownArrow) {
            togglePopup();
        } else if (view == backButton) {
            ControlUI.getInstance().openLogin(hostContext, ControlUI.LOGIN_TYPE.LOGIN);
        }
    }

    /**
     * View.setBackground on the list needs API level 16, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void togglePopup() {
        // With no saved accounts the arrow does nothing, so the popup is never opened here over a
        // null or empty history.
        if (config.loginHistory == null) {
            return;
        }
        if (config.loginHistory.size() < 1) {
            return;
        }
        if (accountPopup == null) {
            if (accountAdapter == null) {
                accountAdapter = new LoginAccountAdapter();
            }
            accountList = new ListView(hostContext);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFAFFFFFF); //背景颜色
            // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left. The
            // top edge stays square against the account row and only the bottom corners round by
            // 15 px.
            background.setCornerRadii(new float[] { 0, 0, 0, 0, 15, 15, 15, 15 });
            background.setStroke(1, 0xFFD2D2D2);//（1表示线宽为1，0xFFD2D2D2表示颜色）
            accountList.setBackground(background);
            accountList.setDivider(new ColorDrawable(0xFFC0C3C4));
            accountList.setDividerHeight(1);
            // The width is the account row's measured width, read when the arrow is tapped after
            // layout, so the list is exactly as wide as the row it hangs from.
            accountPopup = new PopupWindow(accountList, accountRow.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            accountList.setAdapter(accountAdapter);
            // A background drawable is set because PopupWindow on older platform versions ignores
            // outside touches without one.
            accountPopup.setBackgroundDrawable(new ColorDrawable());
            accountPopup.setOutsideTouchable(true); // 能否外部点击
            // Focusable, so a tap on the arrow while the list is open only closes it, and is not
            // passed on to the arrow to open it again.
            accountPopup.setFocusable(true);
            // An outside touch closes the popup without the arrow, so the flag follows it here.
            accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupShowing = false;
                }
            });
            // Anchored one pixel below the account row.
            accountPopup.showAsDropDown(accountRow, 0, 1);
            popupShowing = true;
        } else {
            // A popup that already exists is toggled between hidden and shown.
            if (popupShowing) {
                accountPopup.dismiss();
                popupShowing = false;
            } else if (!popupShowing) {
                accountPopup.showAsDropDown(accountRow, 0, 1);
                popupShowing = true;
            }
        }
    }

    private void submitLogin() {
        // Both values are trimmed before validation, so surrounding spaces neither count toward
        // the length rule nor reach login.
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (validateInput(account, password)) {
            ControlUI.getInstance().login(account, password);
        }
    }

    /**
     * Checks the account first and stops at the first failure, so only one toast shows; each value
     * needs at least 4 characters. For example, account "abc" (length 3) fails with the account
     * message and the password is not checked, while "abcd" with "1234" passes.
     */
    public boolean validateInput(String account, String password) {
        if (account == null || account.length() < 4) {
            Toast.makeText(hostContext, StringHelper.getStr(hostContext, R.string.account_request),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        if (password == null || password.length() < 4) {
            Toast.makeText(hostContext, StringHelper.getStr(hostContext, R.string.password_request),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Builds one dropdown row: a weight-1 spacer, the account text at weight 8 and a delete button
     * at weight 2 whose height is 85% of the account row's (a 40 px row gives 34 px). It also
     * stores the new text and delete views in fields for getView to pick up.
     */
    private LinearLayout buildAccountItem(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout advlayout = new LinearLayout(context);
        advlayout.setOrientation(LinearLayout.VERTICAL);
        advlayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        accountItemText = new TextView(context);
        accountItemText.setTextColor(0xC0000000);
        accountItemText.setTextSize(dp(10.5F));
        advlayout.addView(accountItemText);

        deleteButton = createScaledImageLayout("game_close_little", 2.0F, context);

        layout.addView(new View(context), rowParams(1.0F));
        layout.addView(advlayout, rowParams(8.0F));
        layout.addView(deleteButton, new LinearLayout.LayoutParams(0, (int) (accountRow.getHeight() * .85), 2.0F));
        return layout;
    }

    @Override
    protected LinearLayout buildContent(Context context) {
        float[] contentWeights = new float[] { 3.5f, 0.3f, 1.5f, 0.4f, 0.6f, 0.1f, 1.0f, 1.5f, 0.3f };
        // 左布局
        LinearLayout layout_left = new LinearLayout(context);
        layout_left.setOrientation(LinearLayout.VERTICAL);
        LinearLayout formLayout = uiUtils.createLayout(uiUtils.LAYOUT.INPUT, context);
        formLayout.setOrientation(LinearLayout.VERTICAL);
        // Kept in a field because the popup uses it as anchor and for width, and list rows size
        // their delete button from its height.
        accountRow = new LinearLayout(context);
        accountRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout imageaccount = createScaledImageLayout("game_user", 2, context);
        createScaledImageLayout("game_lock", 2, context);
        dropdownArrow = createScaledImageLayout("game_arrow_down", 0.7f, context);
        accountInput = uiUtils.createInput(uiUtils.INPUT.ACCOUT, context);
        accountInput.setTextSize(dp(12));
        // Icon, input and dropdown arrow share the row by weights 1, 8 and 1.
        accountRow.addView(imageaccount, rowParams(1.0F));
        accountRow.addView(accountInput, rowParams(8.0F));
        accountRow.addView(dropdownArrow, rowParams(1.0F));

        LinearLayout passwordRow = buildPasswordRow(context);
        // Account row, a separator line, then the password row, the two rows at equal weight.
        formLayout.addView(accountRow, columnParams(1));
        formLayout.addView(uiUtils.createLayout(uiUtils.LAYOUT.INPUT_LINE, context));
        formLayout.addView(passwordRow, columnParams(1f));
        loginButton = uiUtils.createButton(uiUtils.BTN.LOGIN, context);
        loginButton.setText(StringHelper.getStr(hostContext, R.string.login));
        loginButton.setTextSize(dp(14));

        // 布局2
        LinearLayout layout1 = new LinearLayout(context);
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        layout1.setGravity(Gravity.RIGHT);
        // The children take 3.4 of a weight sum of 10, so the link spans 32% of the width. Right
        // gravity packs it at the right edge, with the 0.2 spacer after it.
        layout1.setWeightSum(10.0F);
        registerLink = new TextView(context);
        registerLink.setText(StringHelper.getStr(hostContext, R.string.new_user_reg));
        registerLink.setTextColor(hostContext.getResources().getColor(R.color.logo_color));
        registerLink.setTextSize(dp(10F));
        registerLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registerLink.setGravity(Gravity.RIGHT);
        forgetButton = new ImageView(context);
        forgetButton.setImageBitmap(uiUtils.getBitmap("game_btn_forget"));
        layout1.addView(registerLink, rowParams(3.2F));
        layout1.addView(new View(context), rowParams(0.2F));

        // 合作伙伴布局
        LinearLayout partner1 = new LinearLayout(context);
        partner1.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout part_childlayout_left = new LinearLayout(context);
        part_childlayout_left.setOrientation(LinearLayout.VERTICAL);
        TextView partnerText = new TextView(context);
        partnerText.setText(config.leftTitle + ":");
        partnerText.setTextSize(dp(8));
        partnerText.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView partner = new TextView(context);
        partner.setText(config.leftValue);
        partner.setTextSize(dp(8));
        partner.setGravity(Gravity.CENTER_HORIZONTAL);
        part_childlayout_left.addView(partnerText);
        part_childlayout_left.addView(partner);

        LinearLayout part_childlayout_right = new LinearLayout(context);
        part_childlayout_right.setOrientation(LinearLayout.VERTICAL);
        TextView partnerText2 = new TextView(context);
        partnerText2.setText(config.rightTitle + ":");
        partnerText2.setTextSize(dp(8));
        partnerText2.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView partner2 = new TextView(context);
        partner2.setText(config.rightValue);
        partner2.setTextSize(dp(8));
        partner2.setGravity(Gravity.CENTER_HORIZONTAL);
        part_childlayout_right.addView(partnerText2);
        part_childlayout_right.addView(partner2);

        partner1.addView(part_childlayout_left, rowParams(1));
        partner1.addView(new LinearLayout(context), rowParams(0.5F));
        partner1.addView(part_childlayout_right, rowParams(1));

        // Vertical stack by weight: spacer 0.3, form 3.5, spacer 0.3, login button 1.5, spacer
        // 0.4, register row 1.0, spacer 0.3. That totals 7.3, so the form takes about 48% of the
        // height.
        layout_left.addView(new View(context), columnParams(contentWeights[8]));
        layout_left.addView(formLayout, columnParams(contentWeights[0]));
        layout_left.addView(new View(context), columnParams(contentWeights[1]));
        layout_left.addView(loginButton, columnParams(contentWeights[2]));
        layout_left.addView(new View(context), columnParams(contentWeights[3]));
        layout_left.addView(layout1, columnParams(contentWeights[6]));
        layout_left.addView(new View(context), columnParams(contentWeights[8]));

        if (!TextUtils.isEmpty(config.leftTitle)) {
            TextUtils.isEmpty(config.rightTitle);
        }
        return layout_left;
    }

    /**
     * Builds the lock icon, password input and show/hide toggle at weights 1, 9 and 1, and assigns
     * passwordInput. The toggle flips passwordVisible and swaps both the input's transformation
     * and its own icon.
     */
    private LinearLayout buildPasswordRow(Context context) {
        LinearLayout layout2 = new LinearLayout(context);
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout imagelayout = createScaledImageLayout("game_lock", 2, context);
        passwordInput = uiUtils.createInput(uiUtils.INPUT.PASSWORD, context);
        passwordInput.setTextSize(dp(12));
        final ImageView passwordToggle = new ImageView(context);
        passwordToggle.setImageBitmap(uiUtils.getBitmap("game_hide_password"));
        layout2.addView(imagelayout, rowParams(1.0F));
        layout2.addView(passwordInput, rowParams(9.0F));
        layout2.addView(passwordToggle, wrapWeight(1.0F));
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordVisible) {
                    // Changing the transformation method only changes how the text is drawn; the
                    // typed text stays the same.
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggle.setImageBitmap(uiUtils.getBitmap("game_hide_password"));
                    passwordVisible = false;
                } else {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggle.setImageBitmap(uiUtils.getBitmap("game_check_password"));
                    passwordVisible = true;
                }
            }
        });
        return layout2;
    }

    /**
     * Starts false, matching the hidden-password icon set when the row is built.
     */
    private boolean passwordVisible = false;

    /**
     * Reads config.loginHistory live. A null history counts as zero rows.
     */
    class LoginAccountAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return config.loginHistory==null? 0:config.loginHistory.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (convertView == null) {
                //如果convertView没有被初始化过，就从零填充一个条目
                holder = new ViewHolder();
                view = buildAccountItem(hostContext);
                holder.deleteButton = deleteButton;
                holder.accountText = accountItemText;
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder)view.getTag();
            }
            // A recycled view without a holder is returned as it is, unbound.
            if (holder == null) {
                return view;
            }
            // 列表倒序显示，最近的账号在最上面
            int reversePosition = config.loginHistory.size() - 1 - position;
            if (config.loginHistory.get(reversePosition) == null) {
                return null;
            }
            // Captured as finals for the click listeners, which fire after this call has returned.
            final String account = config.loginHistory.get(reversePosition).getU();
            final String password = config.loginHistory.get(reversePosition).getP();
            // The row, its text and its delete button all get the position as their id.
            view.setId(position);
            holder.bind(position);
            holder.accountText.setText(account);
            holder.accountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking a row fills both inputs and closes the popup. Since dismissPopup
                    // drops the popup, the next arrow tap builds a new one.
                    accountInput.setText(account);
                    passwordInput.setText(password);
                    dismissPopup();
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion asks for confirmation in a non-cancelable alert; the cancel button
                    // just closes it.
                    AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(hostContext);
                    deleteBuilder.setMessage(StringHelper.getStr(hostContext, R.string.delete_account)).setCancelable(false)
                            .setPositiveButton(StringHelper.getStr(hostContext, R.string.confirm), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // removeAccount is given the live history list and the
                                            // account; the emptiness check below reads that same
                                            // list.
                                            AccountStorage.removeAccount(hostContext, config.loginHistory, account);
                                            if (config.currentLogin != null) {
                                                config.currentLogin.getU();
                                                config.currentLogin.getP();
                                            }
                                            // An emptied history closes the popup, since
                                            // togglePopup will not open it again. Otherwise the
                                            // list is refreshed so the row disappears.
                                            if(config.loginHistory.isEmpty()) {
                                                dismissPopup();
                                            } else {
                                                accountAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    })
                            .setNegativeButton(StringHelper.getStr(hostContext, R.string.cancel), null)
                            .create().show();
                }
            });
            return view;
        }

        /**
         * Holds one row's text and delete views, so a recycled row can be rebound from its tag.
         */
        class ViewHolder {
            public LinearLayout deleteButton;
            public TextView accountText;

            void bind(int position) {
                deleteButton.setId(position);
                accountText.setId(position);
            }
        }
    }
}
