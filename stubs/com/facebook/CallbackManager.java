/* Stand-in for the Facebook SDK's CallbackManager (plain replacement, not the real SDK). It does
   not contact Facebook: LoginManager and ShareDialog register a callback here under their request
   code, and onActivityResult reads the outcome from the activity result the host hands back. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    /** Turns the data of a successful (RESULT_OK) result into the callback's value. */
    public interface ResultReader<T> {
        T read(Intent data) throws FacebookException;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, Registration<?>> callbacks = new HashMap<>();

    private CallbackManager() {
    }

    /** Registers the callback for results of the given request code, replacing an earlier one. */
    public synchronized <T> void registerCallback(int requestCode, FacebookCallback<T> callback,
                                                  ResultReader<T> reader) {
        callbacks.put(requestCode, new Registration<>(callback, reader));
    }

    /** Returns false when no callback is registered for requestCode, true once it was called. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?> registration;
        synchronized (this) {
            registration = callbacks.get(requestCode);
        }
        if (registration == null) {
            return false;
        }
        registration.deliver(resultCode, data);
        return true;
    }

    private static final class Registration<T> {
        private final FacebookCallback<T> callback;
        private final ResultReader<T> reader;

        Registration(FacebookCallback<T> callback, ResultReader<T> reader) {
            this.callback = callback;
            this.reader = reader;
        }

        void deliver(int resultCode, Intent data) {
            String error = data == null ? null : data.getStringExtra("error");
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                T value;
                try {
                    value = reader.read(data);
                } catch (FacebookException e) {
                    callback.onError(e);
                    return;
                }
                callback.onSuccess(value);
            } else {
                callback.onCancel();
            }
        }
    }
}
