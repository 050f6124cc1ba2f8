/*
 * A click listener that passes its owner and the clicked view to a.access$4200; instances come
 * only from the static a.
 */
package com.naver.plug.ui.search.b;

import android.view.View;

final class d implements View.OnClickListener {
    private final a a_4;

    private d(a owner) {
        this.a_4 = owner;
    }

    public static View.OnClickListener a(a owner) {
        return new d(owner);
    }

    @Override
    public void onClick(View view) {
        a.access$4200(a_4, view);
    }
}
