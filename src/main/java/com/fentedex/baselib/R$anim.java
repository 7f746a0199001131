/*
 * Integer IDs of animation resources, passed to calls such as AnimationUtils.loadAnimation or
 * overridePendingTransition rather than used as values.
 */
package com.fentedex.baselib;

public final class R$anim {
    public static final int anim_ai_music_play_enter = 2130771980;
    public static final int slide_in_left = 2130772038;
    public static final int slide_in_right = 2130772039;
    public static final int slide_out_left = 2130772040;
    public static final int slide_out_right = 2130772041;

    private R$anim() {
    }
}
