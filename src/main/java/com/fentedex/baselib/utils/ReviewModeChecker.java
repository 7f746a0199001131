/*
 * Exposes the review-mode flag kept in AppConfig through a lazily created singleton.
 */
package com.fentedex.baselib.utils;

/**
 * Tells whether the app runs in review mode (store review, or a proxy or VPN on vivo), in which
 * no restricted function may be offered.
 */
public final class ReviewModeChecker {
    public static volatile ReviewModeChecker instance;

    public static ReviewModeChecker getInstance() {
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each creating an instance, and volatile makes the finished instance visible to other
        // threads.
        if (instance == null) {
            synchronized (ReviewModeChecker.class) {
                if (instance == null) {
                    instance = new ReviewModeChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Static, so the flag can be read without the instance.
     */
    public static boolean isReviewMode() {
        return AppConfig.isReviewMode();
    }
}
