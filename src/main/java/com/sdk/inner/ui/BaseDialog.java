package com.sdk.inner.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Base of the SDK's dialogs: a borderless window sized by dialog type from the screen, and the
 * weight and image-layout helpers the dialogs build their views with.
 */
public class BaseDialog extends Dialog {

    public enum TYPE {LOGIN_DIALOG, ID_VERIFICATION, NOTICE, LOADING_DIALOG}

    /** Width and height of each type, as parts of the screen's shorter side, in TYPE order. */
    private static final float[][] SIZES = {{1.2f, 0.8f}, {1.2f, 0.8f}, {1.2f, 0.9f}, {0.9f, 0.3f}};

    protected final Context hostContext;
    protected final int layoutWidth;
    protected final int layoutHeight;

    public BaseDialog(TYPE type, Context context) {
        super(context);
        this.hostContext = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int side = Math.min(metrics.widthPixels, metrics.heightPixels);
        layoutWidth = Math.min(metrics.widthPixels, (int) (side * SIZES[type.ordinal()][0]));
        layoutHeight = (int) (side * SIZES[type.ordinal()][1]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sized here, after the subclass has set its content, which resets a floating window's size.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(layoutWidth, layoutHeight);
    }

    /**
     * A text size that grows with the dialog: size at a dialog 400 dp wide.
     */
    protected float dp(float size) {
        return size * layoutWidth / (400 * hostContext.getResources().getDisplayMetrics().density);
    }

    /** Child of a horizontal row taking weight of its width. */
    protected LinearLayout.LayoutParams rowParams(float weight) {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
    }

    /** Child of a vertical column taking weight of its height. */
    protected LinearLayout.LayoutParams columnParams(float weight) {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, weight);
    }

    /** Child of a row as wide as its content, with weight for the width left over. */
    protected LinearLayout.LayoutParams wrapWeight(float weight) {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, weight);
    }

    /** An icon in a column, centred. */
    protected LinearLayout.LayoutParams iconParams(float weight) {
        LinearLayout.LayoutParams params = columnParams(weight);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * A column of the named image between empty space: weights[1] is the image's share, the
     * other weights are the space above and below it.
     */
    protected LinearLayout createImageLayout(String name, float[] weights, Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < weights.length; i++) {
            if (i == 1) {
                ImageView image = new ImageView(context);
                image.setImageBitmap(uiUtils.getBitmap(name));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                layout.addView(image, columnParams(weights[i]));
            } else {
                layout.addView(new LinearLayout(context), columnParams(weights[i]));
            }
        }
        return layout;
    }

    /**
     * The named image centred, taking weight tenths of the height.
     */
    protected LinearLayout createImageLayout(String name, int weight, Context context) {
        float space = (10 - weight) / 2f;
        return createImageLayout(name, new float[] {space, weight, space}, context);
    }

    /**
     * The named image centred at a size of scale twentieths of the dialog height.
     */
    protected LinearLayout createScaledImageLayout(String name, float scale, Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageBitmap(uiUtils.getBitmap(name));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = (int) (layoutHeight * scale / 20);
        layout.addView(image, new LinearLayout.LayoutParams(size, size));
        return layout;
    }
}
