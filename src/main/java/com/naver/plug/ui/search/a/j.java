/*
 * The Runnable for the first sort entry that a$6 builds. run calls a$6.access$2800, which sets the
 * label to search_recent and the owner's sort order to NEWEST.
 */
package com.naver.plug.ui.search.a;

import android.widget.TextView;

final class j implements Runnable {
    private final a$6 a_4;
    private final TextView b;

    private j(a$6 listener, TextView view) {
        this.a_4 = listener;
        this.b = view;
    }

    public static Runnable a(a$6 listener, TextView view) {
        return new j(listener, view);
    }

    @Override
    public void run() {
        a$6.access$2800(a_4, b);
    }
}
