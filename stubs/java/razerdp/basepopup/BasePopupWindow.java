/*
 * Stands in for BasePopup's razerdp.basepopup.BasePopupWindow (com.github.razerdp:BasePopup), which no
 * registry serves. Only the members the app calls, under their public names, on a real
 * android.widget.PopupWindow: a full-screen window whose background is the mask colour and whose
 * child is the content view, placed by the popup gravity.
 */
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * A popup built from {@link #onCreateContentView()}: the content is created and handed to
 * {@link #onViewCreated(View)} in the constructor, so a subclass may use its views right after
 * {@code super(context)}. It covers the host activity's window with the background (mask) colour;
 * a tap on the mask dismisses it when outside dismiss is on, and a back press goes to
 * {@link #onBackPressed()}.
 */
public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    private static final String TAG = "BasePopupWindow";

    /** BasePopup's default mask colour. */
    public static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#8f000000");

    /** The activity that hosts the popup (the given context, or the top activity for an application context). */
    protected Activity mContext;

    private final Context ownerContext;
    private View mContentView;
    private PopupContainer container;
    private PopupWindowProxy popupWindow;
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    private boolean backPressEnable = true;
    private boolean outSideDismiss = true;
    private int popupGravity = Gravity.CENTER;
    private OnDismissListener onDismissListener;
    private boolean dismissing;
    private View pendingAnchor;
    private View.OnAttachStateChangeListener pendingAttachListener;
    private Animator runningShowAnimator;

    /**
     * Listener told when the popup has been dismissed; {@link #onBeforeDismiss()} may keep it open.
     */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        /** Returns false to keep the popup showing. */
        public boolean onBeforeDismiss() {
            return true;
        }
    }

    public BasePopupWindow(Context context) {
        this.ownerContext = context;
        ActivityTracker.ensureRegistered(context);
        this.mContext = findActivity(context);
        initView();
    }

    private void initView() {
        Context inflateContext = getInflateContext();
        if (inflateContext == null) {
            Log.w(TAG, getClass().getName() + ": no context, the content view is not created");
            return;
        }
        container = new PopupContainer(inflateContext);
        container.setBackgroundColor(backgroundColor);
        View content = onCreateContentView();
        if (content != null) {
            setContentView(content);
        }
    }

    /** Sets the content view and hands it to {@link #onViewCreated(View)}. */
    public void setContentView(View contentView) {
        if (container == null) {
            return;
        }
        if (mContentView != null) {
            container.removeView(mContentView);
        }
        mContentView = contentView;
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        FrameLayout.LayoutParams flp;
        if (lp instanceof FrameLayout.LayoutParams) {
            flp = (FrameLayout.LayoutParams) lp;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            flp = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else if (lp != null) {
            flp = new FrameLayout.LayoutParams(lp);
        } else {
            flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        container.addView(contentView, flp);
        onViewCreated(contentView);
    }

    /** Creates the popup's content view, usually with {@link #createPopupById(int)}. */
    public abstract View onCreateContentView();

    /** Called once the content view is set; subclasses find and bind their views here. */
    public void onViewCreated(View contentView) {
    }

    /** Inflates a layout for the content view, keeping its layout params. */
    public final View createPopupById(int layoutId) {
        Context context = getInflateContext();
        if (context == null || layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    /** Finds a view in the content view. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        if (mContentView == null || id == 0) {
            return null;
        }
        return (T) mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    /** The activity the popup shows on. */
    public Activity getContext() {
        if (mContext == null) {
            mContext = findActivity(ownerContext);
        }
        return mContext;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    /**
     * Called on a back press while showing. By default it dismisses the popup when back press is
     * enabled; returns true when the press was handled.
     */
    public boolean onBackPressed() {
        if (backPressEnable) {
            dismiss();
            return true;
        }
        return false;
    }

    /** Called on a tap on the mask, outside the content view. */
    public boolean onOutSideTouch() {
        if (outSideDismiss) {
            dismiss();
            return true;
        }
        return false;
    }

    /** Mask colour behind the content. */
    public BasePopupWindow setBackgroundColor(int color) {
        backgroundColor = color;
        if (container != null) {
            container.setBackgroundColor(color);
        }
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        return this;
    }

    public boolean isBackPressEnable() {
        return backPressEnable;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public boolean isOutSideDismiss() {
        return outSideDismiss;
    }

    /** Where the content sits in the window (without anchor) or next to the anchor. */
    public BasePopupWindow setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
        return this;
    }

    public int getPopupGravity() {
        return popupGravity;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    /** Shows the popup over the host activity's window. */
    public void showPopupWindow() {
        showPopupWindow((View) null);
    }

    /** Shows the popup with its content next to the anchor (below it, or above with a TOP gravity). */
    public void showPopupWindow(View anchorView) {
        if (isShowing() || container == null || mContentView == null) {
            return;
        }
        Activity activity = getContext();
        View decor = null;
        if (activity != null && activity.getWindow() != null) {
            decor = activity.getWindow().getDecorView();
        } else if (anchorView != null) {
            decor = anchorView.getRootView();
        }
        if (decor == null || activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            Log.w(TAG, getClass().getName() + ": no live activity to show on");
            return;
        }
        cancelPendingShow();
        if (!decor.isAttachedToWindow() || decor.getWindowToken() == null) {
            // The activity's window is not attached yet (shown from onCreate): show once it is.
            final View parent = decor;
            pendingAnchor = anchorView;
            pendingAttachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    parent.removeOnAttachStateChangeListener(this);
                    // Shown on the next message; a dismiss() before then still cancels it.
                    parent.post(() -> {
                        if (pendingAttachListener == this) {
                            pendingAttachListener = null;
                            final View anchor = pendingAnchor;
                            pendingAnchor = null;
                            showNow(parent, anchor);
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };
            decor.addOnAttachStateChangeListener(pendingAttachListener);
            return;
        }
        showNow(decor, anchorView);
    }

    private void cancelPendingShow() {
        if (pendingAttachListener != null) {
            Activity activity = getContext();
            if (activity != null && activity.getWindow() != null) {
                activity.getWindow().getDecorView().removeOnAttachStateChangeListener(pendingAttachListener);
            }
            pendingAttachListener = null;
            pendingAnchor = null;
        }
    }

    private void showNow(View parent, View anchorView) {
        if (isShowing()) {
            return;
        }
        placeContent(anchorView);
        if (popupWindow == null) {
            popupWindow = new PopupWindowProxy(container);
        }
        dismissing = false;
        try {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        } catch (RuntimeException e) {
            Log.w(TAG, getClass().getName() + ": could not show", e);
            return;
        }
        startShowAnimation();
    }

    private void placeContent(View anchorView) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        if (anchorView == null) {
            lp.gravity = popupGravity;
        } else {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // Next to an anchor, this stub uses only the vertical part of the popup gravity: TOP
            // puts the content above the anchor, and any other value puts it below. The horizontal
            // part is ignored, so the content always lines up with the anchor's left edge.
            // BasePopup behaves differently: its popup gravity can also place the content to the
            // left or right of the anchor, or centre it against the anchor.
            int vertical = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.leftMargin = location[0];
            if (vertical == Gravity.TOP) {
                mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                lp.topMargin = Math.max(0, location[1] - mContentView.getMeasuredHeight());
            } else {
                lp.topMargin = location[1] + anchorView.getHeight();
            }
        }
        mContentView.setLayoutParams(lp);
    }

    private void startShowAnimation() {
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            mContentView.startAnimation(animation);
        }
        Animator animator = onCreateShowAnimator();
        if (animator != null) {
            animator.setTarget(mContentView);
            runningShowAnimator = animator;
            animator.start();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /** Dismisses the popup, after its dismiss animation when it has one. */
    public void dismiss() {
        if (pendingAttachListener != null) {
            cancelPendingShow();
            return;
        }
        if (!isShowing() || dismissing) {
            return;
        }
        if (onDismissListener != null && !onDismissListener.onBeforeDismiss()) {
            return;
        }
        if (runningShowAnimator != null && runningShowAnimator.isRunning()) {
            runningShowAnimator.cancel();
        }
        runningShowAnimator = null;
        Animation animation = onCreateDismissAnimation();
        Animator animator = onCreateDismissAnimator();
        if (animation == null && animator == null) {
            dismissNow();
            return;
        }
        dismissing = true;
        long duration = 0;
        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    finishDismiss();
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            mContentView.startAnimation(animation);
            duration = animation.computeDurationHint();
        }
        if (animator != null) {
            animator.setTarget(mContentView);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    finishDismiss();
                }
            });
            animator.start();
            duration = Math.max(duration, animator.getTotalDuration() < 0 ? animator.getDuration() : animator.getTotalDuration());
        }
        // A view animation only runs while the view is drawn: the delay makes sure the popup goes.
        new Handler(Looper.getMainLooper()).postDelayed(this::finishDismiss, duration + 50);
    }

    private void finishDismiss() {
        if (dismissing) {
            dismissNow();
        }
    }

    private void dismissNow() {
        dismissing = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismissByOwner();
        }
    }

    /** Called when the popup has gone; tells the dismiss listener. */
    @Override
    public void onDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private Context getInflateContext() {
        Activity activity = getContext();
        return activity != null ? activity : ownerContext;
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            if (c instanceof ContextWrapper && !(c instanceof Application)) {
                Context base = ((ContextWrapper) c).getBaseContext();
                if (base == c) {
                    break;
                }
                c = base;
            } else {
                break;
            }
        }
        // An application context (or none): the popup goes on the activity in front.
        return ActivityTracker.topActivity();
    }

    /** The popup's window: a back press that the window handles by itself goes to onBackPressed. */
    private final class PopupWindowProxy extends PopupWindow {
        private boolean ownerDismiss;

        PopupWindowProxy(View content) {
            super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            setBackgroundDrawable(null);
            setAnimationStyle(0);
            setClippingEnabled(false);
            setOutsideTouchable(false);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setOnDismissListener(BasePopupWindow.this);
        }

        void dismissByOwner() {
            ownerDismiss = true;
            try {
                super.dismiss();
            } finally {
                ownerDismiss = false;
            }
        }

        @Override
        public void dismiss() {
            if (ownerDismiss) {
                super.dismiss();
            } else {
                // PopupWindow dismisses itself on back; BasePopup decides instead.
                onBackPressed();
            }
        }
    }

    /** Full-screen holder of the content; its background is the mask. */
    private final class PopupContainer extends FrameLayout {
        private final Rect contentRect = new Rect();
        private boolean downOutside;

        PopupContainer(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touches that reach the container missed the content: the mask takes them all.
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downOutside = !isOnContent(event);
            } else if (action == MotionEvent.ACTION_UP) {
                if (downOutside && !isOnContent(event)) {
                    onOutSideTouch();
                }
                downOutside = false;
            } else if (action == MotionEvent.ACTION_OUTSIDE) {
                onOutSideTouch();
            }
            return true;
        }

        private boolean isOnContent(MotionEvent event) {
            if (mContentView == null) {
                return false;
            }
            mContentView.getHitRect(contentRect);
            return contentRect.contains((int) event.getX(), (int) event.getY());
        }
    }

    /** Knows the activity in front, for popups made with an application context. */
    static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        private static ActivityTracker instance;
        private WeakReference<Application> application;
        private WeakReference<Activity> top;

        static synchronized void ensureRegistered(Context context) {
            if (context == null) {
                return;
            }
            Context app = context.getApplicationContext();
            if (!(app instanceof Application)
                    || instance != null && instance.application.get() == app) {
                return;
            }
            ActivityTracker tracker = new ActivityTracker();
            tracker.application = new WeakReference<>((Application) app);
            if (context instanceof Activity) {
                tracker.top = new WeakReference<>((Activity) context);
            }
            ((Application) app).registerActivityLifecycleCallbacks(tracker);
            if (instance != null && instance.application.get() != null) {
                instance.application.get().unregisterActivityLifecycleCallbacks(instance);
            }
            instance = tracker;
        }

        static Activity topActivity() {
            ActivityTracker tracker = instance;
            if (tracker != null && tracker.top != null) {
                Activity activity = tracker.top.get();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
            return fromActivityThread();
        }

        /** Activities started before the tracker was registered are found in the ActivityThread. */
        private static Activity fromActivityThread() {
            try {
                Class<?> threadClass = Class.forName("android.app.ActivityThread");
                Method current = threadClass.getMethod("currentActivityThread");
                Object thread = current.invoke(null);
                if (thread == null) {
                    return null;
                }
                Field activitiesField = threadClass.getDeclaredField("mActivities");
                activitiesField.setAccessible(true);
                Map<?, ?> activities = (Map<?, ?>) activitiesField.get(thread);
                if (activities == null) {
                    return null;
                }
                Activity fallback = null;
                for (Object record : activities.values()) {
                    Class<?> recordClass = record.getClass();
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(record);
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        continue;
                    }
                    boolean paused = false;
                    try {
                        Field pausedField = recordClass.getDeclaredField("paused");
                        pausedField.setAccessible(true);
                        paused = pausedField.getBoolean(record);
                    } catch (NoSuchFieldException ignored) {
                        // Older releases: any live activity will do.
                    }
                    if (!paused && activity.hasWindowFocus()) {
                        return activity;
                    }
                    if (!paused || fallback == null) {
                        fallback = activity;
                    }
                }
                return fallback;
            } catch (Throwable e) {
                return null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            top = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            top = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (top != null && top.get() == activity) {
                top = null;
            }
        }
    }
}
