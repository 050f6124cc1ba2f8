package com.sdk.inner.ui.floatmenu;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds one service class and relays connection events to a Listener.
 */
public class ServiceBinder implements ServiceConnection {

    private final Context context;
    private final Class<? extends Service> serviceClass;
    private Listener listener;
    private boolean bound = false;
    private boolean connected = false;

    public ServiceBinder(Context context, Class<? extends Service> serviceClass, Listener listener) {
        this.context = context;
        this.serviceClass = serviceClass;
        this.listener = listener;
    }

    /**
     * Bind to the service, if not already bound.
     */
    public void bind() {
        // bound marks the binding from bind() until unbind(), so repeated calls issue only one
        // bindService.
        if (!bound) {
            bound = true;
            context.bindService(new Intent(context, serviceClass), this, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        connected = true;
        listener.onConnected(name, binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        listener.onDisconnected(name);
        connected = false;
    }

    /**
     * Unbind from the service.
     */
    public void unbind() {
        // The binding stands from bind() on, connected or not, until unbindService ends it.
        if (bound) {
            context.unbindService(this);
            bound = false;
        }
        connected = false;
    }

    public interface Listener {
        void onDisconnected(ComponentName name);

        void onConnected(ComponentName name, IBinder binder);
    }
}
