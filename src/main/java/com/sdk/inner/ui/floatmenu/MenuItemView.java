/*
 * A square 40dp button stacked vertically, with a 20dp icon above the item's title. Both come from
 * its MenuItem, which it keeps for click handling.
 */
package com.sdk.inner.ui.floatmenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.R;
import com.sdk.inner.ui.uiUtils;

public class MenuItemView extends LinearLayout {
    private MenuItem menuItem;
    private static int itemSize = 40;

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public MenuItemView(Context context, MenuItem menuItem) {
        super(context);
        this.menuItem = menuItem;
        init(context);
    }

    private void init(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MenuUtils.dpToPx(itemSize, context), MenuUtils.dpToPx(itemSize, context));
        params.gravity = Gravity.CENTER;
        setVisibility(VISIBLE);
        setLayoutParams(params);
        ImageView image = new ImageView(context);
        image.setImageBitmap(uiUtils.getBitmap(menuItem.getTag()));
        image.setLayoutParams(new LinearLayout.LayoutParams(MenuUtils.dpToPx(20, context), MenuUtils.dpToPx(20, context)));
        TextView textView = new TextView(context);
        textView.setText(menuItem.getTitle());
        // setTextSize reads its argument as sp. Here it receives a value already converted to px,
        // so at density 3 this is 12, shown as 12sp.
        textView.setTextSize(MenuUtils.dpToPx(4, context));
        textView.setTextColor(getResources().getColor(R.color.logo_color));
        textView.setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.menu_item_bg);
        setGravity(Gravity.CENTER);
        addView(image);
        addView(textView);
    }
}
