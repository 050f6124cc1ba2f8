/*
 * Singleton front end for a floating menu hosted by FloatMenuService. The first start binds to
 * that service through a ServiceBinder, and the menu is shown only once onConnected supplies the
 * service. After that, show, hide, resume and destroy forward to the service. Until a connection
 * exists, and again after destroy or a disconnect, these calls do nothing.
 */
package com.sdk.inner.ui.floatmenu;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import java.io.ObjectStreamException;

public class FloatMenuController implements ServiceBinder.Listener {

    private FloatMenuService service;
    private ServiceBinder serviceBinder;

    private static class SingletonHolder {
        private static final FloatMenuController INSTANCE = new FloatMenuController();
    }

    private FloatMenuController() {
    }

    public static FloatMenuController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Serialization hook that returns the held instance, so deserializing never yields a second
     * controller.
     */
    private Object readResolve() throws ObjectStreamException {
        return SingletonHolder.INSTANCE;
    }

    public void start(Context context) {
        if (service != null) {
            service.showMenu();
            return;
        }
        // Binding is asynchronous, so nothing is shown here; the menu appears in onConnected.
        serviceBinder = new ServiceBinder(context, FloatMenuService.class, this);
        serviceBinder.bind();
    }

    public void show() {
        if (service != null) {
            service.showMenu();
        }
    }

    public void hide() {
        if (service != null) {
            service.hideMenu();
        }
    }

    public void resume() {
        if (service != null) {
            service.closeMenu();
        }
    }

    /**
     * The menu is hidden and destroyed before unbinding, while the service reference still works.
     * Clearing service afterwards makes a later start bind again.
     */
    public void destroy() {
        if (service != null) {
            service.hideMenu();
            service.destroyMenu();
        }
        if (serviceBinder != null) {
            serviceBinder.unbind();
        }
        service = null;
    }

    @Override
    public void onConnected(ComponentName name, IBinder binder) {
        // The binder must be the service's LocalBinder; any other binder type throws
        // ClassCastException here.
        service = ((FloatMenuService.LocalBinder) binder).getService();
        if (service != null) {
            service.showMenu();
        }
    }

    @Override
    public void onDisconnected(ComponentName name) {
        service = null;
    }
}
