/*
 * Ties the permission setup activity to a PermissionSetReminder callback; this class overrides
 * none of the callback's methods.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.baselib.pop.PermissionSetReminder;

public final class PermissionSetListener implements PermissionSetReminder.PermissionSetCallback {
    public final PermissionSetActivity activity;

    public PermissionSetListener(PermissionSetActivity activity) {
        this.activity = activity;
    }
}
