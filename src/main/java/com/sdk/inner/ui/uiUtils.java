/*
 * Creates the SDK's login-screen widgets in code, styling them with GradientDrawable backgrounds
 * instead of layout resources. Sizes go through dip2px, which converts with the platform manager's
 * context rather than the context passed to each factory, so that context must be set before any
 * of these are called.
 */
package com.sdk.inner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sdk.R;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.ui.floatmenu.MenuUtils;
import com.sdk.inner.utils.StringHelper;

/**
 * The SDK's common views: backgrounds, inputs, buttons and images.
 */
public class uiUtils {

    public enum LAYOUT {LOGIN_BASE, INPUT, INPUT_LINE, LOADING_BG, NOTICE}

    public enum INPUT {ACCOUT, PASSWORD}

    public enum BTN {LOGIN}

    /**
     * The background of each layout type: white panels, a framed input area, a grey line.
     */
    public static GradientDrawable initLayout(LAYOUT type, Context context) {
        // INPUT_LINE gets a flat 0xFFD2D2D2 fill with square corners; every other type is white
        // with 8dp corners, and INPUT also gets a 1dp border in the same colour as the line.
        GradientDrawable background = new GradientDrawable();
        background.setColor(type == LAYOUT.INPUT_LINE ? 0xFFD2D2D2 : Color.WHITE);
        if (type != LAYOUT.INPUT_LINE) {
            background.setCornerRadius(dip2px(8));
        }
        if (type == LAYOUT.INPUT) {
            background.setStroke(dip2px(1), 0xFFD2D2D2);
        }
        return background;
    }

    public static LinearLayout createLayout(LAYOUT type, Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackground(initLayout(type, context));
        // Only the line gets layout params, full width by 1dp high; callers size the other types
        // themselves.
        if (type == LAYOUT.INPUT_LINE) {
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(1)));
        }
        return layout;
    }

    public static EditText createInput(INPUT type, Context context) {
        EditText input = new EditText(context);
        input.setSingleLine(true);
        // With no background and no padding, the text sits directly inside the framed INPUT
        // layout, which draws the border.
        input.setBackground(null);
        input.setPadding(0, 0, 0, 0);
        input.setTextColor(Color.BLACK);
        if (type == INPUT.PASSWORD) {
            input.setHint(StringHelper.getStr(context, R.string.password));
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            input.setHint(StringHelper.getStr(context, R.string.account));
        }
        return input;
    }

    public static Button createButton(BTN type, Context context) {
        // Every type gets the same rounded fill and no label; the caller sets the text.
        Button button = new Button(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFEA501);
        background.setCornerRadius(dip2px(8));
        button.setBackground(background);
        button.setTextColor(Color.WHITE);
        button.setPadding(0, 0, 0, 0);
        return button;
    }

    /**
     * The name is the asset file name without .png; the result is null when no such image was
     * loaded.
     */
    public static Bitmap getBitmap(String name) {
        return BitmapCache.getInstance().get(name);
    }

    public static int dip2px(float dp) {
        return MenuUtils.dpToPx(dp, PlatformManager.getInstance().getContext());
    }
}
