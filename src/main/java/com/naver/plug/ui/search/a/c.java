/*
 * Wraps the owner in a Runnable whose run calls a.access$4200 with it; instances come only from
 * the static a.
 */
package com.naver.plug.ui.search.a;

final class c implements Runnable {
    private final a a_4;

    private c(a owner) {
        this.a_4 = owner;
    }

    public static Runnable a(a owner) {
        return new c(owner);
    }

    @Override
    public void run() {
        a.access$4200(a_4);
    }
}
