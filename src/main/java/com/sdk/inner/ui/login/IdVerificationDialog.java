/*
 * Builds a full-screen dialog holding a flag image, a verification-text image and one button, and
 * keeps the player in it until that button is pressed. onCreate installs the layout made by
 * createContentLayout, which sizes every piece from the inherited layoutWidth and layoutHeight.
 * The button dismisses the current UI through ControlUI and then opens the identity-verification
 * web page.
 */
package com.sdk.inner.ui.login;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sdk.R;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.ui.BaseDialog;
import com.sdk.inner.ui.BitmapCache;
import com.sdk.inner.ui.uiUtils;
import com.sdk.inner.utils.StringHelper;

public class IdVerificationDialog extends BaseDialog {

    public IdVerificationDialog(Context context) {
        this(TYPE.ID_VERIFICATION, context);
    }

    /**
     * Whatever type is passed, the base class receives TYPE.ID_VERIFICATION, so both constructors
     * end up building the same dialog.
     */
    public IdVerificationDialog(TYPE type, Context context) {
        super(TYPE.ID_VERIFICATION, context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built against hostContext, which comes from BaseDialog, and is stretched
        // to fill the dialog window.
        setContentView(createContentLayout(hostContext), new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // With back-key and outside-touch cancelling both off, the button is the only exit this
        // dialog offers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The root has weightSum 1, shared as icon row 0.5, text row 0.19 and button 0.2, so 0.11 of
     * the height stays empty on top of the margins.
     */
    private LinearLayout createContentLayout(final Context context) {
        LinearLayout contentLayout = uiUtils.createLayout(uiUtils.LAYOUT.LOGIN_BASE, context);
        contentLayout.setBackgroundColor(-328966);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        contentLayout.setWeightSum(1);
        contentLayout.setOrientation(LinearLayout.VERTICAL);


        //game flag icon
        LinearLayout llIcon = new LinearLayout(context);
        // Height 0 with weight 0.5 gives this row half of the weighted height; its top margin is
        // 8% of layoutHeight, for example 64 px when layoutHeight is 800.
        LinearLayout.LayoutParams llIconParams = new LinearLayout.LayoutParams(MATCH_PARENT, 0, 0.5f);
        llIcon.setOrientation(LinearLayout.HORIZONTAL);
        llIcon.setWeightSum(1f);
        llIcon.setGravity(Gravity.CENTER_HORIZONTAL);
        llIconParams.setMargins(0, (int) ((layoutHeight * 0.08)), 0, 0);
        llIcon.setLayoutParams(llIconParams);

        ImageView iconView = new ImageView(context);
        // The icon width derives from the height: layoutHeight * 0.3 / 0.8 = 0.375 * layoutHeight,
        // for example 300 px when layoutHeight is 800.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) (((layoutHeight * 0.3) / 0.8)), MATCH_PARENT);
        iconView.setImageBitmap(BitmapCache.getInstance().get("game_flag"));
        Bitmap flagBitmap = BitmapCache.getInstance().get("game_flag");

        iconView.setImageDrawable(new BitmapDrawable(flagBitmap));
        // FIT_CENTER keeps the flag's aspect ratio inside the 0.375-height-wide box, centred by
        // the row's horizontal gravity.
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //verification text image
        LinearLayout llTextContainer = new LinearLayout(context);
        LinearLayout.LayoutParams llTextContainerParams = new LinearLayout.LayoutParams(MATCH_PARENT, 0, 0.19f);
        llTextContainer.setOrientation(LinearLayout.VERTICAL);
        llTextContainer.setGravity(Gravity.CENTER_VERTICAL);
        llTextContainerParams.setMargins(0, 0, 0, 0);

        ImageView textView = new ImageView(context);
        textView.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        textView.setImageBitmap(BitmapCache.getInstance().get("game_text_verification"));
        textView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //button that opens the verification page
        final Button buButton = new Button(context);
        // The width is 89% of layoutWidth and the side margins are 5.3% each, so the total is
        // 99.6%; with layoutWidth 1000 that gives 890 px wide and 53 px on each side.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((int) (layoutWidth * 0.89f), 0, 0.2f);
        buttonParams.setMargins((int) (layoutWidth * 0.053), (int) (layoutHeight * 0.05f), (int) (layoutWidth * 0.053), 0);

        GradientDrawable shap = new GradientDrawable();
        shap.setShape(GradientDrawable.RECTANGLE);
        shap.setColor(-88831);
        // The stroke width is converted from 1 dp to pixels, while the corner radius of 6 goes to
        // GradientDrawable unconverted, in pixels.
        shap.setStroke(uiUtils.dip2px(1), -3552823);
        shap.setCornerRadius(6);
        buButton.setBackgroundDrawable(shap);


        buButton.setText(StringHelper.getStr(context, R.string.perfect));
        buButton.setTextColor(Color.WHITE);
        buButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        buButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current UI is dismissed before the web page is shown, so the page does not
                // open on top of the dialog.
                ControlUI.getInstance().dismiss();
                ControlUI.getInstance().showWeb(context, ControlUI.WEB_TYPE.ID_VERIFICATION);
            }
        });

        llIcon.addView(iconView, iconParams);
        llTextContainer.addView(textView, textParams);

        // The order of these addView calls sets the vertical order on screen: icon row, then text,
        // then button.
        contentLayout.addView(llIcon, llIconParams);
        contentLayout.addView(llTextContainer, llTextContainerParams);
        contentLayout.addView(buButton, buttonParams);

        return contentLayout;
    }


}
