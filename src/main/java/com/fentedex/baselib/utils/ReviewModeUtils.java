/*
 * Reads and writes review mode through AppConfig's audit state.
 */
package com.fentedex.baselib.utils;

/**
 * Review (audit) mode as the debug tools see it: reading it and switching it on or off. Review
 * mode is stored as audit state 0.
 */
public final class ReviewModeUtils {

    private ReviewModeUtils() {
    }

    public static boolean isReviewMode() {
        return AppConfig.isReviewMode();
    }

    public static void setReviewMode(boolean reviewMode) {
        // true writes audit state 0, the review value; false writes 1.
        AppConfig.setAuditState(reviewMode ? 0 : 1);
    }
}
