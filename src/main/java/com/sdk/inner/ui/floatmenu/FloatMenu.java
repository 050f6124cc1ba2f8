/*
 * Builds a small overlay window with a 50dp logo image followed by a horizontal bar holding one
 * view per menu item; the bar starts hidden and each tap on the logo toggles it. The constructor
 * sets the window's layout params once and keeps them in a field, so setFocusable only edits flags
 * that show hands to the window manager when it first adds the root view. show, hide and destroy
 * share the added flag: show attaches the window once, hide only hides the view, and destroy
 * detaches it so that a later show attaches it again.
 */
package com.sdk.inner.ui.floatmenu;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sdk.inner.ui.uiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The float menu as an overlay window (for FloatMenuService): the logo, and beside it the bar of
 * items, which a tap on the logo opens and closes. Build it with FloatMenu.Builder.
 */
public class FloatMenu {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final LinearLayout rootView;
    private final LinearLayout menuLayout;
    private boolean added;

    /**
     * Every view is created here from the item list; nothing reaches the screen until show.
     */
    private FloatMenu(Context context, List<MenuItem> items) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes params.x and params.y offsets from the screen's top-left corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        ImageView logoView = new ImageView(context);
        logoView.setImageBitmap(uiUtils.getBitmap("game_float_logo"));
        int logoSize = MenuUtils.dpToPx(50, context);
        rootView.addView(logoView, new LinearLayout.LayoutParams(logoSize, logoSize));
        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuLayout.setBackground(new BitmapDrawable(context.getResources(), uiUtils.getBitmap("game_menu_line_bg")));
        for (MenuItem item : items) {
            MenuItemView itemView = new MenuItemView(context, item);
            itemView.setOnClickListener(item.getClickListener());
            menuLayout.addView(itemView);
        }
        // The bar starts hidden, so the first logo tap opens it.
        menuLayout.setVisibility(View.GONE);
        rootView.addView(menuLayout);
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout.setVisibility(menuLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Only the stored flags change and no window update is made here, so the change takes effect
     * when show adds the window.
     */
    public void setFocusable(boolean focusable) {
        if (focusable) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
    }

    public void show() {
        // The flag keeps the root view from being added twice, which the window manager rejects.
        if (!added) {
            windowManager.addView(rootView, params);
            added = true;
        }
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * Closes the item bar, leaving the logo.
     */
    public void close() {
        menuLayout.setVisibility(View.GONE);
    }

    /**
     * Resetting the flag after detaching lets show add the window again with a fresh addView.
     */
    public void destroy() {
        if (added) {
            windowManager.removeView(rootView);
            added = false;
        }
    }

    public static class Builder {

        private final Context context;
        private final List<MenuItem> items = new ArrayList<MenuItem>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(MenuItem.TYPE type, View.OnClickListener listener) {
            items.add(new MenuItem(type, listener));
            return this;
        }

        /**
         * The item views are built here from the list as it stands, so items added to the builder
         * afterwards do not reach this menu.
         */
        public FloatMenu build() {
            return new FloatMenu(context, items);
        }
    }
}
