/*
 * A SurfaceView that drives a ScrollRenderer: the constructor copies direction, span and sleep
 * attributes into the renderer, and the surface and window callbacks switch it on and off.
 * surfaceCreated and regained window focus call start2, and a real size change gives the renderer
 * a new DrawTarget and dimensions and resets its offset. Losing focus or destroying the surface
 * sets mReady true and mRunning false. Detaching from the window sets both false, empties the
 * pending and visible lists and calls drawSurface(0, true).
 */
package com.xujiaji.dmlib2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.xujiaji.dmlib2.R;

import app.data.DrawTarget;

import danmaku.ScrollRenderer;

import common.DensityUtil;

import direction.ScrollDirection;

public class DMSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
   public SurfaceHolder holder;
   public int width;
   public int height;
   /**
    * Built by the field initializer, which runs before the constructor body, so the renderer
    * exists when the attributes are copied into it.
    */
   public ScrollRenderer controller = new ScrollRenderer();

   public DMSurfaceView(Context context) {
      this(context, (AttributeSet)null);
   }

   public DMSurfaceView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public DMSurfaceView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.holder = this.getHolder();
      this.holder.addCallback(this);
      this.setZOrderOnTop(true);
      this.holder.setFormat(-2);
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DMSurfaceView, defStyle, 0);
      int directionValue = ta.getInt(R.styleable.DMSurfaceView_dm_direction, ScrollDirection.RIGHT_LEFT.value);
      // Maps the attribute value to a direction: 2 gives LEFT_RIGHT, 3 UP_DOWN, 4 DOWN_UP, and any
      // other value RIGHT_LEFT.
      ScrollDirection direction = directionValue == 2 ? ScrollDirection.LEFT_RIGHT : (directionValue == 3 ? ScrollDirection.UP_DOWN : (directionValue == 4 ? ScrollDirection.DOWN_UP : ScrollDirection.RIGHT_LEFT));
      // Span defaults to 2dp converted to pixels and becomes the renderer's mRealDrawCount below.
      int dm_span = ta.getDimensionPixelOffset(R.styleable.DMSurfaceView_dm_span, DensityUtil.dpToPx(context, 2.0F));
      // Sleep defaults to 0 and is stored as the renderer's mExtraRenderingDelay.
      int dm_sleep = ta.getInteger(R.styleable.DMSurfaceView_dm_sleep, 0);
      // vertical and horizontal spacing are read but not applied
      ta.getDimensionPixelOffset(R.styleable.DMSurfaceView_dm_v_space, DensityUtil.dpToPx(context, 10.0F));
      ta.getDimensionPixelOffset(R.styleable.DMSurfaceView_dm_h_space, DensityUtil.dpToPx(context, 10.0F));
      // All attributes must be read before this call, because a recycled TypedArray can no longer
      // be used.
      ta.recycle();
      this.controller.mScrollTo = direction;
      // Only the two horizontal directions set mIsReversed; UP_DOWN and DOWN_UP leave it false.
      this.controller.mIsReversed = direction == ScrollDirection.LEFT_RIGHT || direction == ScrollDirection.RIGHT_LEFT;
      // a span of zero falls back to a step of 2
      this.controller.mRealDrawCount = dm_span != 0 ? dm_span : 2;
      this.controller.mExtraRenderingDelay = dm_sleep;
   }

   public ScrollRenderer getController() {
      return this.controller;
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.controller.mReady = false;
      this.controller.mRunning = false;
      // Both item lists and the offset are cleared, so a view attached again starts empty;
      // drawSurface then runs with mRunning already false.
      this.controller.mPendingItems.clear();
      this.controller.mVisibleItems.clear();
      this.controller.resetOffset();
      this.controller.drawSurface(0, true);
   }

   @Override
   public final void surfaceCreated(SurfaceHolder holder) {
      // The renderer starts as soon as a surface exists; onWindowFocusChanged may call start2
      // again later.
      this.controller.start2();
   }

   @Override
   public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      // Repeat callbacks with unchanged dimensions keep the current DrawTarget and offset. The
      // first call with a non-zero size always passes, because both fields start at 0.
      if (this.width == width && this.height == height) {
         return;
      }

      this.width = width;
      this.height = height;
      // The DrawTarget wrapping the holder is rebuilt on each real size change, before the new
      // size is set and the offset reset.
      this.controller.mDrawTarget = new DrawTarget(this.holder);
      this.controller.mWidth = width;
      this.controller.mHeight = height;
      this.controller.resetOffset();
   }

   @Override
   public final void surfaceDestroyed(SurfaceHolder holder) {
      // Unlike detaching, destruction keeps the pending and visible lists and sets mReady to true
      // rather than false.
      this.controller.mReady = true;
      this.controller.mRunning = false;
   }

   @Override
   public final void onWindowFocusChanged(boolean hasWindowFocus) {
      super.onWindowFocusChanged(hasWindowFocus);
      // Regaining focus restarts the renderer; losing it clears mRunning and calls drawSurface(0,
      // true) without touching any items.
      if (hasWindowFocus) {
         this.controller.start2();
      } else {
         this.controller.mReady = true;
         this.controller.mRunning = false;
         this.controller.drawSurface(0, true);
      }

   }

}
