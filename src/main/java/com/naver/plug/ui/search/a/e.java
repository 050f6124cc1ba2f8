/*
 * A click listener that passes its owner and the clicked view to a.access$4400; instances come
 * only from the static a.
 */
package com.naver.plug.ui.search.a;

import android.view.View;

final class e implements View.OnClickListener {
    private final a a_4;

    private e(a owner) {
        this.a_4 = owner;
    }

    public static View.OnClickListener a(a owner) {
        return new e(owner);
    }

    @Override
    public void onClick(View view) {
        a.access$4400(a_4, view);
    }
}
