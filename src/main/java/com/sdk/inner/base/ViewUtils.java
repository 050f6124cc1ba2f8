/*
 * A static helper that starts an endless spin on a view.
 */
package com.sdk.inner.base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class ViewUtils {

    /**
     * Turns the view around its centre once a second, without end.
     */
    public static void startSpinning(View view) {
        // Pivots of 0.5 relative to the view itself put the turning point at its centre.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A linear interpolator keeps the speed even, so each turn runs into the next with no
        // slow-down at the ends.
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(1000);
        view.startAnimation(rotate);
    }
}
