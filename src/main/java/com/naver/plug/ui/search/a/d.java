/*
 * A Runnable holding the owner and an EditText, both captured when a(owner, text) is called; run
 * passes the pair to a.access$4300.
 */
package com.naver.plug.ui.search.a;

import android.widget.EditText;

final class d implements Runnable {
    private final a a_4;
    private final EditText b;

    private d(a owner, EditText text) {
        this.a_4 = owner;
        this.b = text;
    }

    public static Runnable a(a owner, EditText text) {
        return new d(owner, text);
    }

    @Override
    public void run() {
        a.access$4300(a_4, b);
    }
}
