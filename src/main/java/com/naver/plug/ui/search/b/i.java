/*
 * A Runnable that calls a$6.access$2800 with its stored listener and TextView. a$6 here resolves
 * to this package's own class, not the one in search.a.
 */
package com.naver.plug.ui.search.b;

import android.widget.TextView;

final class i implements Runnable {
    private final a$6 a_4;
    private final TextView b;

    private i(a$6 listener, TextView view) {
        this.a_4 = listener;
        this.b = view;
    }

    public static Runnable a(a$6 listener, TextView view) {
        return new i(listener, view);
    }

    @Override
    public void run() {
        a$6.access$2800(a_4, b);
    }
}
