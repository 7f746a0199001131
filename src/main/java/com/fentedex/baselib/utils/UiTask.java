/*
 * Performs a stored UI action when run. Mode 0 applies the argument as input filters on the target
 * EditText, and any other mode passes the target and the argument string to
 * MainActivity.selectDefaultCharacters. The caller must pair each mode with a matching target and
 * argument type, or the casts throw.
 */
package com.fentedex.baselib.utils;

import android.text.InputFilter;
import android.view.KeyEvent;
import android.widget.EditText;

import com.fentedex.keybordspeakerforlove.MainActivity;

import java.io.Serializable;

/**
 * Runnable that applies a stored argument to a UI target.
 */
public final class UiTask implements Runnable {

    public final int mode;
    public final KeyEvent.Callback target;
    public final Serializable argument;

    public UiTask(KeyEvent.Callback target, Serializable argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((EditText) target).setFilters((InputFilter[]) argument);
                break;
            default:
                MainActivity.selectDefaultCharacters((MainActivity) target, (String) argument);
                break;
        }
    }
}
