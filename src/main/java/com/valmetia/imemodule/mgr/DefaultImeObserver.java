package com.valmetia.imemodule.mgr;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Observes the default input method setting and reports changes to the listener of
 * {@link InputMethodHelper}.
 */
public final class DefaultImeObserver extends ContentObserver {
    /**
     * The helper whose listener receives the changes.
     */
    public final InputMethodHelper manager;

    /**
     * @param manager The {@link InputMethodHelper} instance to use
     * @param handler Handler to be used.
     */
    public DefaultImeObserver(InputMethodHelper manager, Handler handler) {
        // The handler decides which thread onChange runs on; InputMethodHelper passes a
        // main-looper handler.
        super(handler);
        this.manager = manager;
    }

    /**
     * Called when the default IME setting changes; passes the new default IME ID to the listener.
     *
     * @param selfChange true if this is a self-change notification.
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // Read the new default IME string.
        ContentResolver resolver = manager.context.getContentResolver();
        // May be null if the setting is unset; the listener receives it as is.
        String defaultImeId = Settings.Secure.getString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD);

        // The listener can be set or cleared at any time, so it is checked on every change.
        if (manager.listener != null) {
            // Report back the event to the listener
            manager.listener.onDefaultImeChanged(defaultImeId);
        }
    }
}
