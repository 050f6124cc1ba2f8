/*
 * An editor-action listener that returns the result of a.access$4400 for the owner, view, action
 * id and key event. That helper therefore decides whether the action counts as consumed.
 */
package com.naver.plug.ui.search.b;

import android.view.KeyEvent;
import android.widget.TextView;

final class f implements TextView.OnEditorActionListener {
    private final a a_4;

    private f(a owner) {
        this.a_4 = owner;
    }

    public static TextView.OnEditorActionListener a(a owner) {
        return new f(owner);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return a.access$4400(a_4, view, actionId, event);
    }
}
