package com.fentedex.keybordspeakerforlove.ui;

public final class VipPayInitRunnable implements Runnable {
    public final VipPayActivity activity;

    /**
     * The phone number argument is accepted but not stored, and run does nothing.
     */
    public VipPayInitRunnable(VipPayActivity activity, String phoneNumber) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
