/*
 * Stateless helpers for the floating menu: three preset show, hide and pop animations, unit
 * conversions to whole pixels, and shortcuts for FrameLayout layout params.
 */
package com.sdk.inner.ui.floatmenu;

import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

public class MenuUtils {
    private static final String TAG = "menuUtils";

    /**
     * Shrinks to nothing around the top-right corner while fading from opaque to clear over 500
     * ms. fillAfter is false, so the view snaps back once it ends unless the listener hides it.
     */
    public static AnimationSet createHideAnimation(Animation.AnimationListener listener) {
        AnimationSet hideAnim = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f,
                1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnim.addAnimation(scaleAnimation);
        hideAnim.addAnimation(alphaAnimation);
        hideAnim.setDuration(500);
        hideAnim.setInterpolator(new AccelerateInterpolator());
        hideAnim.setFillAfter(false);
        hideAnim.setAnimationListener(listener);
        return hideAnim;
    }

    /**
     * Uses the same grow-and-fade as the floating logo's entry, from half size and 50% alpha
     * pivoting on the bottom-left corner, with a caller-chosen duration in milliseconds.
     */
    public static AnimationSet createShowAnimation(int duration, Animation.AnimationListener listener) {
        AnimationSet showAnim = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f,
                0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        showAnim.addAnimation(scaleAnimation);
        showAnim.addAnimation(alphaAnimation);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(new AccelerateInterpolator());
        showAnim.setFillAfter(false);
        showAnim.setAnimationListener(listener);
        return showAnim;
    }

    /**
     * Grows from half size around the bottom-left corner and fades in from fully clear over 200
     * ms.
     */
    public static AnimationSet createPopAnimation(Animation.AnimationListener listener) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f,
                0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(200);
        set.setInterpolator(new AccelerateInterpolator());
        set.setFillAfter(false);
        set.setAnimationListener(listener);
        return set;
    }

    /**
     * Resolves a dimension resource to whole pixels as the platform rounds it.
     */
    public static int getDimenPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * The PX unit leaves the value unchanged, so this only truncates; for example, 12.7 becomes
     * 12.
     */
    public static int toPx(float value, Context context) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Multiplies by the display density and truncates toward zero. For example, 45dp at density
     * 2.75 is 123.75, which returns 123.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Width and height may be pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants; the
     * helpers below pass those constants.
     */
    public final static FrameLayout.LayoutParams createParams(int w, int h) {
        return new FrameLayout.LayoutParams(w, h);
    }

    public final static FrameLayout.LayoutParams createMatchParams() {
        return createParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public final static FrameLayout.LayoutParams createWrapParams() {
        return createParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    public final static FrameLayout.LayoutParams createWrapMatchParams() {
        return createParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public final static FrameLayout.LayoutParams createMatchWrapParams() {
        return createParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }
}
