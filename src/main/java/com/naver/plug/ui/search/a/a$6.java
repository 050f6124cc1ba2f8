/*
 * Builds a two-entry "Sort" menu through the owner's a_4 when its a(View) runs, pairing each label
 * from c with a Runnable made by j or k. Each Runnable calls one of the static helpers here. The
 * helper sets the TextView label, stores the chosen SORT_BY in the owner's h_2, and passes c_3 and
 * that order to a.access$3000.
 */
package com.naver.plug.ui.search.a;

import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.util.ab;

import java.util.ArrayList;
import java.util.List;

class a$6 extends ab {
    final a this$0;
    final TextView val$a;

    a$6(a owner, TextView textView) {
        this$0 = owner;
        val$a = textView;
    }

    // Offers the two sort orders; the chosen one updates the label and reloads the results
    @Override
    public void a(View v) {
        // Insertion order sets menu order: search_recent comes first, then search_correct.
        List<Pair<String, Runnable>> menus = new ArrayList<>();
        menus.add(new Pair<>(this$0.a_4.c(R.string.search_recent), j.a(this, val$a)));
        menus.add(new Pair<>(this$0.a_4.c(R.string.search_correct), k.a(this, val$a)));
        this$0.a_4.a("Sort", menus);
    }

    static void access$2800(a$6 listener, TextView view) {
        view.setText(listener.this$0.a_4.c(R.string.search_recent));
        // The order handed to access$3000 is read back from h_2, so this assignment must come
        // first.
        listener.this$0.h_2 = ArticlesAdapter.SORT_BY.NEWEST;
        a owner = listener.this$0;
        a.access$3000(owner, owner.c_3, listener.this$0.h_2);
    }

    static void access$2900(a$6 listener, TextView view) {
        // Same steps as access$2800, but with the search_correct label and SORT_BY.ACC.
        view.setText(listener.this$0.a_4.c(R.string.search_correct));
        listener.this$0.h_2 = ArticlesAdapter.SORT_BY.ACC;
        a owner = listener.this$0;
        a.access$3000(owner, owner.c_3, listener.this$0.h_2);
    }
}
