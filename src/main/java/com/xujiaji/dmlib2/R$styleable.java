/*
 * Pairs two int arrays, DMSurfaceView and DMTextureView, each listing the five R$attr values in
 * the same order, with index constants that locate each attribute; for example
 * DMSurfaceView_dm_span = 3 selects 2130969066, which equals R$attr.dm_span.
 */
package com.xujiaji.dmlib2;

public final class R$styleable {
    public static final int[] DMSurfaceView = { 2130969063, 2130969064, 2130969065, 2130969066, 2130969067 };

    public static final int DMSurfaceView_dm_direction = 0;

    public static final int DMSurfaceView_dm_h_space = 1;

    public static final int DMSurfaceView_dm_sleep = 2;

    public static final int DMSurfaceView_dm_span = 3;

    public static final int DMSurfaceView_dm_v_space = 4;

    public static final int[] DMTextureView = { 2130969063, 2130969064, 2130969065, 2130969066, 2130969067 };

    public static final int DMTextureView_dm_direction = 0;

    public static final int DMTextureView_dm_h_space = 1;

    public static final int DMTextureView_dm_sleep = 2;

    public static final int DMTextureView_dm_span = 3;

    public static final int DMTextureView_dm_v_space = 4;

    private R$styleable() {}
}
