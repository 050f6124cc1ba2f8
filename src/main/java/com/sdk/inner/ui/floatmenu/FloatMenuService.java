/*
 * Runs a floating menu as a bound Android service. onCreate builds a FloatMenu with user, game,
 * news, gift, service and logout items, registers this service as each item's click listener, and
 * shows the menu at once. onClick reads the clicked item's type and opens a ControlUI web page,
 * the Glink home screen, or a logout confirmation dialog. Bound clients reach the service through
 * LocalBinder and can show, hide, close or destroy the menu. destroyMenu also runs from onDestroy,
 * and after it the show, hide and close calls do nothing because the menu field is null.
 */
package com.sdk.inner.ui.floatmenu;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;

import com.naver.glink.android.sdk.Glink;
import com.sdk.R;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.utils.StringHelper;

public class FloatMenuService extends Service implements View.OnClickListener {

	private static final String TAG = "FloatMenuService";

	private FloatMenu floatMenu;
	private AlertDialog logoutDialog = null;

	/**
	 * Gives a client bound through onBind direct access to this service's menu methods; each bind
	 * gets a new binder, but every binder returns the same service instance.
	 */
	public class LocalBinder extends Binder {
		public FloatMenuService getService() {
			return FloatMenuService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		floatMenu = new FloatMenu.Builder(this)
		.addItem(MenuItem.TYPE.USER, this)
		.addItem(MenuItem.TYPE.GAME, this)
		.addItem(MenuItem.TYPE.NEWS, this) // news
		.addItem(MenuItem.TYPE.GIFT, this) // gift
		.addItem(MenuItem.TYPE.SERVICE, this) // service
		.addItem(MenuItem.TYPE.LOGOUT, this) // logout
		.build();
		floatMenu.setFocusable(true);
		floatMenu.show();
	}

	@Override
	public void onClick(View v) {
		// Only a MenuItemView carries a MenuItem, so any other view passed to this listener is
		// dropped before the cast below.
		if (!(v instanceof MenuItemView)) {
			return;
		}
		// Ignore menu clicks while the logout dialog is open
		if ((logoutDialog != null) && logoutDialog.isShowing()) {
			return;
		}
		MenuItem item = ((MenuItemView) v).getMenuItem();
		MenuItem.TYPE type = item.getType();
		switch (type) {
            case USER:
                ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.USER);
                break;
            case GAME:
                ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.GAME);
                break;
            case NEWS:
                ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.NEWS);
                break;
            case GIFT:
                ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.GIFT);
                break;
            case SERVICE:
                ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.SERVICE);
                break;
            case FAQ:
                ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.FAQ);
                break;
            case CAFE:
                Glink.startHome(PlatformManager.getInstance().getContext());
                break;
            case LOGOUT:
                showLogoutDialog();
                break;
        }
    }
	
	public void showLogoutDialog(){
		// The dialog is built on the PlatformManager context, not on this service, so that context
		// must be set before logout is offered. Each call builds a fresh dialog and overwrites the
		// field that onClick checks.
		final Context ctx = PlatformManager.getInstance().getContext();
		logoutDialog = new AlertDialog.Builder(ctx).create();
		logoutDialog.setTitle(StringHelper.getStr(ctx, R.string.prompt));
		logoutDialog.setMessage(StringHelper.getStr(ctx, R.string.logout));
		// Confirm goes in the neutral slot and Cancel in the positive slot.
		logoutDialog.setButton(AlertDialog.BUTTON_NEUTRAL, StringHelper.getStr(ctx, R.string.confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming hands control to PlatformManager.logout; the menu itself is left as
				// it is here.
				PlatformManager.getInstance().logout();
			}
		});
		logoutDialog.setButton(AlertDialog.BUTTON_POSITIVE, StringHelper.getStr(ctx, R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				logoutDialog.dismiss();
			}
		});
		logoutDialog.show();
	}

	public void showMenu() {
		if (floatMenu != null) {
			floatMenu.show();
		}
	}

	public void hideMenu() {
		if (floatMenu != null) {
			floatMenu.hide();
		}
	}

	public void closeMenu() {
		if (floatMenu != null) {
			floatMenu.close();
		}
	}

	/**
	 * Hides before destroying so the menu leaves the screen first, then clears the field so later
	 * show, hide and close calls are skipped.
	 */
	public void destroyMenu() {
		hideMenu();
		if (floatMenu != null) {
			floatMenu.destroy();
		}
		floatMenu = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyMenu();
	}
}
