/* Stand-in for the Naver cafe SDK's screen helper that search screens reach through their a_4
   field; the name PlugScreen is this stand-in's own (plain replacement, not the real SDK). It
   reads resource strings and shows a chooser dialog whose items run their Runnable. */
package com.naver.plug.cafe.ui.parent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.util.Pair;

import java.util.List;

public class PlugScreen {
    private final Context context;

    public PlugScreen(Context context) {
        this.context = context;
    }

    public String c(int resId) {
        return context.getString(resId);
    }

    /** Shows a dialog listing the items' titles; choosing one runs its Runnable. */
    public void a(String title, final List<Pair<String, Runnable>> items) {
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).first;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        items.get(which).second.run();
                    }
                })
                .show();
    }
}
