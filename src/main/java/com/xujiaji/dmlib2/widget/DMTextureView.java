/*
 * A TextureView counterpart of the surface view: it configures a ScrollRenderer from the same
 * attributes and wires it to SurfaceTexture callbacks. When a texture becomes available, it wraps
 * it in a Surface, builds a DrawTarget, sets the size and resets the offset. When the texture is
 * destroyed, it releases that Surface, clears the renderer's lists and offset and draws once with
 * drawSurface(0, true). Window focus starts or pauses the renderer, but only while a Surface
 * exists.
 */
package com.xujiaji.dmlib2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.xujiaji.dmlib2.R;

import app.data.DrawTarget;

import danmaku.ScrollRenderer;

import common.DensityUtil;

import direction.ScrollDirection;

public class DMTextureView extends TextureView implements TextureView.SurfaceTextureListener {
   /**
    * Non-null only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed; focus handling
    * relies on this.
    */
   public Surface surface;
   public ScrollRenderer controller;

   public DMTextureView(Context context) {
      this(context, (AttributeSet)null);
   }

   public DMTextureView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public DMTextureView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      // Created before the listener is registered, so no texture callback can see a null renderer.
      this.controller = new ScrollRenderer();
      this.setSurfaceTextureListener(this);
      // A non-opaque view lets content behind it show through wherever nothing is drawn.
      this.setOpaque(false);
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DMTextureView, defStyle, 0);
      int directionValue = ta.getInt(R.styleable.DMTextureView_dm_direction, ScrollDirection.RIGHT_LEFT.value);
      // Uses the same mapping as the surface view: 2, 3 and 4 select LEFT_RIGHT, UP_DOWN and
      // DOWN_UP, and anything else gives RIGHT_LEFT.
      ScrollDirection direction = directionValue == 2 ? ScrollDirection.LEFT_RIGHT : (directionValue == 3 ? ScrollDirection.UP_DOWN : (directionValue == 4 ? ScrollDirection.DOWN_UP : ScrollDirection.RIGHT_LEFT));
      int dm_span = ta.getDimensionPixelOffset(R.styleable.DMTextureView_dm_span, DensityUtil.dpToPx(context, 2.0F));
      int dm_sleep = ta.getInteger(R.styleable.DMTextureView_dm_sleep, 0);
      // vertical and horizontal spacing are read but not applied
      ta.getDimensionPixelOffset(R.styleable.DMTextureView_dm_v_space, DensityUtil.dpToPx(context, 10.0F));
      ta.getDimensionPixelOffset(R.styleable.DMTextureView_dm_h_space, DensityUtil.dpToPx(context, 10.0F));
      ta.recycle();
      this.controller.mScrollTo = direction;
      // Only LEFT_RIGHT and RIGHT_LEFT set mIsReversed; vertical directions leave it false.
      this.controller.mIsReversed = direction == ScrollDirection.LEFT_RIGHT || direction == ScrollDirection.RIGHT_LEFT;
      // a span of zero falls back to a step of 2
      this.controller.mRealDrawCount = dm_span != 0 ? dm_span : 2;
      this.controller.mExtraRenderingDelay = dm_sleep;
   }

   public ScrollRenderer getController() {
      return this.controller;
   }

   @Override
   public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
      // A new Surface wraps each available texture; it is released again in
      // onSurfaceTextureDestroyed.
      this.surface = new Surface(surface);
      this.controller.mDrawTarget = new DrawTarget(this.surface);
      this.controller.mWidth = width;
      this.controller.mHeight = height;
      this.controller.resetOffset();
   }

   @Override
   public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
   }

   @Override
   public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
      // Only the wrapping Surface is released here; the texture itself is handed back by returning
      // true below.
      if (this.surface != null) {
         this.surface.release();
      }

      this.surface = null;
      this.controller.mReady = false;
      this.controller.mRunning = false;
      this.controller.mPendingItems.clear();
      this.controller.mVisibleItems.clear();
      this.controller.resetOffset();
      this.controller.drawSurface(0, true);
      // Returning true lets the view release the SurfaceTexture itself.
      return true;
   }

   @Override
   public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
   }

   @Override
   public final void onWindowFocusChanged(boolean hasWindowFocus) {
      super.onWindowFocusChanged(hasWindowFocus);
      // Before a texture is available, or after it is destroyed, focus changes do nothing.
      if (this.surface == null) {
         return;
      }

      if (hasWindowFocus) {
         this.controller.start2();
      } else {
         // Pausing keeps the item lists and sets mReady true, the same as the surface view does on
         // focus loss.
         this.controller.mReady = true;
         this.controller.mRunning = false;
         this.controller.drawSurface(0, true);
      }

   }

}
