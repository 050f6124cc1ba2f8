/*
 * Base frame for the login dialogs. onCreate sets a content view with a header row (back button,
 * logo, close button) above a content row whose centre comes from the subclass's buildContent.
 * buildContent runs while that view is built inside onCreate, so subclass views it creates exist
 * only after this onCreate returns. The weight helpers sum float arrays that are used as
 * LinearLayout weights.
 */
package com.sdk.inner.ui.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sdk.inner.ui.BaseDialog;
import com.sdk.inner.ui.uiUtils;

import java.util.Arrays;

public abstract class LoginDialogBase extends BaseDialog {
    protected final float cornerRadius = 10f;

    protected LinearLayout backButton;
    protected LinearLayout closeButton;

    public LoginDialogBase(Context context) {
        super(TYPE.LOGIN_DIALOG, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildLayout(hostContext), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private LinearLayout buildLayout(Context context) {
        float[] header_weights = new float[] { 1.5f, 3.5f };
        LinearLayout baseLayout = uiUtils.createLayout(uiUtils.LAYOUT.LOGIN_BASE, context);
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        // 中间为内容
        LinearLayout contentlayout = new LinearLayout(context);
        contentlayout.setOrientation(LinearLayout.HORIZONTAL);
        contentlayout.setGravity(Gravity.CENTER);
        contentlayout.setWeightSum(9.0F);
        // The subclass content takes 7 of the 9 weight units; centre gravity leaves 1 unit of
        // margin on each side.
        LinearLayout leftLayout = buildContent(context);
        contentlayout.addView(leftLayout, rowParams(7.0F));

        // Header and content split the height 1.5 to 3.5, so the header takes 30%.
        baseLayout.addView(buildHeader(context), columnParams(header_weights[0]));
        baseLayout.addView(contentlayout, columnParams(header_weights[1]));
        return baseLayout;
    }

    /**
     * Arrays.copyOfRange needs API level 9, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private LinearLayout buildHeader(Context context) {
        float[] weights = new float[] { 1.5f, 7.0f, 1.0f };
        float[] weight_l = new float[] { 1.0F, 1.3F, 2.5F };
        float[] weight_r = new float[] { 0.3F, 0.8F, 1.0F };
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout layout_left = new LinearLayout(context);
        layout_left.setOrientation(LinearLayout.VERTICAL);
        // The weight sum is 4.8 (1.0 + 1.3 + 2.5). The back button gets 2.3 of it, so it fills
        // about the top 48% and the rest stays empty.
        layout_left.setWeightSum(sumWeights(weight_l));
        backButton = createImageLayout("game_btn_back", Arrays.copyOfRange(weight_l, 0, 2), context);
        layout_left.addView(backButton, columnParams(sumFirstWeights(weight_l, 2)));
        LinearLayout layout_center = createImageLayout("game_logo_land", new float[] { 1.0F, 4.0F, 1.0F }, context);
        LinearLayout layout_right = new LinearLayout(context);
        layout_right.setOrientation(LinearLayout.VERTICAL);
        layout_right.setWeightSum(sumWeights(weight_r));
        closeButton = createImageLayout("game_close_big", Arrays.copyOfRange(weight_r, 0, 2), context);
        // The right column's sum is 2.1 and the close button gets 1.1, about the top 52%.
        layout_right.addView(closeButton, columnParams(sumFirstWeights(weight_r, 2)));
        // Back, logo and close columns split the width 1.5, 7 and 1 out of 9.5.
        layout.addView(layout_left, rowParams(weights[0]));
        layout.addView(layout_center, rowParams(weights[1]));
        layout.addView(layout_right, rowParams(weights[2]));
        return layout;
    }

    protected float sumWeights(float[] weights) {
        float sum = 0;
        for (float weight : weights) {
            sum += weight;
        }
        return sum;
    }

    /**
     * Sums the first length entries; for example, {1.0, 1.3, 2.5} with length 2 gives 2.3. The
     * counter is checked after each add, so a length of 0 or less still adds the first entry. A
     * length past the end sums the whole array, and an empty array gives 0.
     */
    protected float sumFirstWeights(float[] weights, int length) {
        float sum = 0;
        for (float weight : weights) {
            sum += weight;
            if (--length <= 0) {
                break;
            }
        }
        return sum;
    }

    protected abstract LinearLayout buildContent(Context context);

}
