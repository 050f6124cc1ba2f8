/* Stand-in for the Naver cafe SDK's click listener base ab: onClick hands the view to a(View)
   (plain replacement, not the real SDK). */
package com.naver.plug.cafe.util;

import android.view.View;

public abstract class ab implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
