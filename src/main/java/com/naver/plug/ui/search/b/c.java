/*
 * A Runnable holding the owner and an EditText, captured by the static a factory; run passes both
 * to a.access$4100.
 */
package com.naver.plug.ui.search.b;

import android.widget.EditText;

final class c implements Runnable {
    private final a a_4;
    private final EditText b;

    private c(a owner, EditText text) {
        this.a_4 = owner;
        this.b = text;
    }

    public static Runnable a(a owner, EditText text) {
        return new c(owner, text);
    }

    @Override
    public void run() {
        a.access$4100(a_4, b);
    }
}
