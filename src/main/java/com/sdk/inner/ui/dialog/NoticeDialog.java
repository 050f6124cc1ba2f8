/*
 * Builds a non-cancelable notice dialog entirely in code. It shows the first stored notice's HTML
 * in a WebView under a logo banner, with a confirm button and a checkbox image. onCreate first
 * sizes each element from layoutWidth and layoutHeight, choosing the Land ratio set when
 * BitmapCache.mode is 0 and the Port set otherwise. createContentView then uses those sizes to
 * build the view tree. Tapping the checkbox flips checked and swaps its bitmap. Tapping the button
 * stores "0" (checked) or "1" (unchecked) for notice 1 through NoticeStore, saves, and asks
 * ControlUI to dismiss the notice.
 */
package com.sdk.inner.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.IdRes;

import com.sdk.R;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.ui.BaseDialog;
import com.sdk.inner.ui.BitmapCache;
import com.sdk.inner.ui.uiUtils;
import com.sdk.inner.utils.StringHelper;
import com.sdk.inner.utils.data.NoticeStore;

public class NoticeDialog extends BaseDialog implements View.OnClickListener {

    private ImageView checkboxView;

    private Bitmap checkedBitmap;
    private Bitmap uncheckedBitmap;

    /**
     * Pixel sizes worked out in onCreate. They must be set before createContentView reads them for
     * layout params.
     */
    private int topMargin;
    private int bottomMargin;
    private int horizontalMargin;

    private int contentHeight;
    private int checkboxSize;
    private int buttonWidth;
    private int buttonHeight;
    private int checkboxWidth;
    private int checkboxBottomMargin;

    private int logoWidth;
    private int logoHeight;

    /**
     * Ids set by hand in the constructor. They must be distinct and positive, so that the
     * RelativeLayout ABOVE rule can point at the checkbox and onClick can tell the two views
     * apart.
     */
    @IdRes
    int buttonId;

    @IdRes
    int checkboxId;

    /**
     * Fractions of layoutWidth or layoutHeight. bannerRatio is used for both orientations; the
     * Port and Land values are used only for their orientation.
     */
    private final float bannerRatio = 0.265f;
    private final float dialogRatio = 0.4f;

    private final float contentRatioPort = 0.759f;
    private final float contentRatioLand = 0.741f;

    private final float logoAspectRatio = 0.761f;
    private final float logoWidthRatioPort = 0.199f;
    private final float logoWidthRatioLand = 0.179f;

    private final float horizontalMarginRatioPort = 0.03f;
    private final float horizontalMarginRatioLand = 0.05f;

    private final float topMarginRatioPort = 0.055f;
    private final float topMarginRatioLand = 0.049f;

    private final float bottomMarginRatioPort = 0.027f;
    private final float bottomMarginRatioLand = 0.03f;

    private final float buttonWidthRatioPort = 0.487f;
    private final float buttonHeightRatioPort = 0.100f;
    private final float buttonWidthRatioLand = 0.337f;
    private final float buttonHeightRatioLand = 0.137f;

    private final float checkboxBottomRatioPort = 0.038f;
    private final float checkboxBottomRatioLand = 0.033f;
    private final float checkboxRatioPort = 0.028f;
    private final float checkboxRatioLand = 0.039f;
    /**
     * Width-to-height factor for the checkbox image. For example, a height of 23 px gives (int)(23
     * × 8.66) = 199 px of width.
     */
    private final float checkboxScale = 8.66f;


    private NoticeStore noticeStore;

    public boolean isChecked() {
        return checked;
    }

    /**
     * Starts true, so the checkbox first shows checkedBitmap and the button stores "0" unless the
     * user unticks it.
     */
    public boolean checked = true;

    public NoticeDialog(Context context) {
        this(TYPE.NOTICE, context);
    }

    public NoticeDialog(TYPE type, Context context) {
        super(TYPE.NOTICE, context);

        buttonId = 1;
        checkboxId = 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Landscape example with layoutWidth 1000 and layoutHeight 600: logoWidth = 179,
        // logoHeight = (int)(179 × 0.761) = 136, buttonWidth = 337, buttonHeight = (int)(82.2) =
        // 82, checkboxSize = 23, checkboxWidth = 199, contentHeight = (int)(444.6) = 444. Each
        // cast truncates toward zero.
        if (BitmapCache.mode == 0) {
            logoWidth = (int) (layoutWidth * logoWidthRatioLand);
            logoHeight = (int) (logoWidth * logoAspectRatio);
            horizontalMargin = (int) (layoutWidth * horizontalMarginRatioLand);
            topMargin = (int) (layoutHeight * topMarginRatioLand);
            buttonWidth = (int) (layoutWidth * buttonWidthRatioLand);
            buttonHeight = (int) (layoutHeight * buttonHeightRatioLand);
            bottomMargin = (int) (layoutHeight * bottomMarginRatioLand);
            checkboxBottomMargin = (int) (layoutHeight * checkboxBottomRatioLand);
            checkboxSize = (int) (layoutHeight * checkboxRatioLand);
            checkboxWidth = (int) (checkboxSize * checkboxScale);

            contentHeight = (int) (layoutHeight * contentRatioLand);
        } else {
            logoWidth = (int) (layoutWidth * logoWidthRatioPort);
            logoHeight = (int) (logoWidth * logoAspectRatio);
            horizontalMargin = (int) (layoutWidth * horizontalMarginRatioPort);
            topMargin = (int) (layoutHeight * topMarginRatioPort);
            buttonWidth = (int) (layoutWidth * buttonWidthRatioPort);
            buttonHeight = (int) (layoutHeight * buttonHeightRatioPort);
            bottomMargin = (int) (layoutHeight * bottomMarginRatioPort);
            checkboxBottomMargin = (int) (layoutHeight * checkboxBottomRatioPort);
            checkboxSize = (int) (layoutHeight * checkboxRatioPort);
            checkboxWidth = (int) (checkboxSize * checkboxScale);

            contentHeight = (int) (layoutHeight * contentRatioPort);
        }

        // hostContext and the layout sizes come from BaseDialog. super.onCreate runs first, and
        // the sizes above are computed before this view is built.
        setContentView(createContentView(hostContext),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The dialog cannot be closed by back or by an outside tap, so the confirm button is the
        // only way out that this class provides.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private View createContentView(Context mContext) {

        uiUtils.initLayout(uiUtils.LAYOUT.NOTICE, mContext);

        RelativeLayout contentLayout = new RelativeLayout(hostContext);
        RelativeLayout.LayoutParams contentLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentLayoutParams);
        // A clickable root takes touches on empty areas, so they do not reach whatever lies below.
        contentLayout.setClickable(true);
        GradientDrawable gBgDialog = new GradientDrawable();
        gBgDialog.setColor(Color.WHITE);
        gBgDialog.setCornerRadius(12.0f);
        contentLayout.setBackground(gBgDialog);

        ScrollView scrollView = new ScrollView(hostContext);
        // The scroll area has the fixed height contentHeight and, with no rule, sits at the top of
        // the root. The button and checkbox are anchored to the bottom below it.
        RelativeLayout.LayoutParams scrollViewParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        contentHeight);
        scrollView.setLayoutParams(scrollViewParams);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setFocusableInTouchMode(true);

        LinearLayout linearLayout = new LinearLayout(hostContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);


        RelativeLayout layoutTop = new RelativeLayout(hostContext);
        // The banner height is always layoutHeight × 0.265. The logo is centred in it at its
        // computed size.
        RelativeLayout.LayoutParams layoutTopParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (layoutHeight * bannerRatio));

        ImageView logoView = new ImageView(hostContext);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
        logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        logoView.setImageBitmap(BitmapCache.getBitmaps().get("game_notice"));
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);


        WebView contentView = new WebView(hostContext);

        contentView.setPadding(horizontalMargin, 0, horizontalMargin, 0);


        //加载内容
        noticeStore = NoticeStore.getInstance(hostContext);
        noticeStore.load();
        // The store must hold at least one notice after load(), or get(0) throws. A null base URL
        // loads the HTML with no web origin.
        contentView.loadDataWithBaseURL(
                null, noticeStore.getNotices().get(0).getContent(), "text/html", "utf-8", null);
        contentView.getSettings().setJavaScriptEnabled(true);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);


        //确定按钮
        Button btn_sure = createButton();

        checkboxView = new ImageView(hostContext);
        checkboxView.setId(checkboxId);
        // The checkbox is centred at the bottom of the root, raised by checkboxBottomMargin.
        RelativeLayout.LayoutParams checkboxParams = new RelativeLayout.LayoutParams(checkboxWidth, checkboxSize);
        checkboxParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        checkboxParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        checkboxParams.setMargins(0, 0, 0, checkboxBottomMargin);
        checkboxView.setLayoutParams(checkboxParams);
        checkboxView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        checkedBitmap = BitmapCache.getBitmaps().get("game_cb_checked");
        uncheckedBitmap = BitmapCache.getBitmaps().get("game_cb_unchecked");
        checkboxView.setImageBitmap(checkedBitmap);
        checkboxView.setClickable(true);


        //添加控件进入布局中
        layoutTop.addView(logoView, logoParams);
        linearLayout.addView(layoutTop, layoutTopParams);
        linearLayout.addView(contentView, contentParams);
        contentLayout.addView(checkboxView, checkboxParams);
        // The button is added after the checkbox; its ABOVE rule looks up checkboxId among the
        // views in this RelativeLayout.
        contentLayout.addView(btn_sure);
        scrollView.addView(linearLayout);
        // The scroll view is added last, so it is drawn above the earlier children wherever they
        // overlap.
        contentLayout.addView(scrollView);


        checkboxView.setOnClickListener(this);
        return contentLayout;
    }


    //按钮
    private Button createButton() {
        Button btn_sure = new Button(hostContext);
        btn_sure.setText(StringHelper.getStr(hostContext, R.string.i_know));
        btn_sure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        btn_sure.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams btn_sureParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        btn_sure.setId(buttonId);
        // The ABOVE rule places the button over the checkbox. Its bottomMargin sets the gap
        // between them, and its topMargin keeps space above it.
        btn_sureParams.addRule(RelativeLayout.ABOVE, checkboxId);
        btn_sureParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        GradientDrawable gBgButtonEnable = new GradientDrawable();
        gBgButtonEnable.setShape(GradientDrawable.RECTANGLE);
        gBgButtonEnable.setColor(0xFFFEA501);
        // The stroke width is 1 dp converted to pixels, while the corner radius of 10 is in raw
        // pixels.
        gBgButtonEnable.setStroke(uiUtils.dip2px(1), 0xFFC9C9C9);
        gBgButtonEnable.setCornerRadius(10.0f);
        btn_sure.setBackground(gBgButtonEnable);


        btn_sureParams.setMargins(horizontalMargin, topMargin, horizontalMargin, bottomMargin);
        btn_sure.setLayoutParams(btn_sureParams);
        btn_sure.setOnClickListener(this);
        return btn_sure;
    }

    @Override
    public void onClick(View v) {

        // The two id checks are not exclusive; a view has only one id, so at most one branch runs
        // per click.
        if (v.getId() == checkboxId) {

            if (isChecked()) {
                checked = false;
                checkboxView.setImageBitmap(uncheckedBitmap);
            } else {
                checked = true;
                checkboxView.setImageBitmap(checkedBitmap);
            }
        }

        if (v.getId() == buttonId) {

            if (isChecked()) {
                // The stored value for notice id 1 follows the checkbox: checked writes "0" and
                // unchecked writes "1". save() then persists it before the dialog is dismissed.
                noticeStore.update(1L, "0");
            } else {
                noticeStore.update(1L, "1");
            }


            noticeStore.save();

            // The dismissal goes through ControlUI rather than calling dismiss() here.
            ControlUI.getInstance().dismissNotice();


        }


    }


}
