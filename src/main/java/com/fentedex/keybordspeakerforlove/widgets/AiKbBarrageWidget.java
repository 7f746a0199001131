/*
 * Runs a self-rescheduling loop on the main thread. start posts MSG_NEXT at once; each handled
 * message adds one comment view and posts the next message after a random delay. stopBarrage, or
 * detaching from the window, ends the loop by clearing isRunning and the queue. Comments and rows
 * are picked in turn through two counters, so the list starts over once every comment has been
 * shown. Each comment view moves from just past the right edge until it is fully off the left
 * edge, and is then removed.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.fentedex.baselib.entities.CommentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The pay pages' barrage: user comments float across the widget from right to left on a number of
 * lines, one new comment after a random interval between minIntervalTime and maxIntervalTime. The
 * comments come from barrageDataMap under a key ("Ai_Keyboard"); itemViewFactory makes each
 * comment's view.
 */
public class AiKbBarrageWidget extends FrameLayout {
    /** Message that shows the next comment and schedules the one after it. */
    public static final int MSG_NEXT = 1000;

    /** Makes the view of one comment. */
    public interface ItemViewFactory {
        /**
         * The returned view is added to this widget with addView, so it must not already have a
         * parent; it is called on the main thread once for each comment shown.
         */
        View createView(CommentEntity comment);
    }

    /** The built-in comment lists, by key. */
    public final Map<String, List<CommentEntity>> barrageDataMap = new HashMap<>();
    /**
     * Null until setAdapter runs, and null again if its key has no list; showNext then adds
     * nothing while the loop keeps ticking.
     */
    public List<CommentEntity> barrageData;
    public ItemViewFactory itemViewFactory;
    /**
     * Each row is getHeight() / displayLines pixels tall, so a 300 px widget with 3 lines puts its
     * rows at top margins 0, 100 and 200.
     */
    public int displayLines = 3;
    /**
     * The delay between comments is min plus a random share of max minus min, e.g. 3000 + 0.5 ×
     * 3000 = 4500 ms; if max is not above min, the delay is always min.
     */
    public long minIntervalTime = 3000L;
    public long maxIntervalTime = 6000L;
    /** How long one comment takes to cross the widget, in ms. */
    public long animationTime = 10000L;
    /** The loop runs only while this is true. */
    public boolean isRunning;
    /**
     * Counts the comments shown and is taken modulo the list size, so with 5 comments the eighth
     * one shown (index 7) is comment 2.
     */
    private int nextIndex;
    private int nextLine;
    private final Random random = new Random();

    /**
     * Bound to the main looper, so showNext's view work runs on the UI thread wherever the message
     * is sent from.
     */
    public final Handler barrageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A MSG_NEXT handled after isRunning went false is dropped without posting another,
            // and that is what ends the loop.
            if (msg.what != MSG_NEXT || !isRunning) {
                return;
            }
            showNext();
            // Clamped to zero, so a max below min cannot give a negative span.
            long span = Math.max(0L, maxIntervalTime - minIntervalTime);
            long delay = minIntervalTime + (span == 0L ? 0L : (long) (random.nextDouble() * span));
            sendEmptyMessageDelayed(MSG_NEXT, delay);
        }
    };

    public AiKbBarrageWidget(Context context) {
        this(context, null);
    }

    public AiKbBarrageWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbBarrageWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        List<CommentEntity> keyboardComments = new ArrayList<>();
        keyboardComments.add(new CommentEntity("https://avatar.example/barrage/1.png", "终于知道怎么回他消息了"));
        keyboardComments.add(new CommentEntity("https://avatar.example/barrage/2.png", "开场白太好用了，聊天不冷场"));
        keyboardComments.add(new CommentEntity("https://avatar.example/barrage/3.png", "润色之后说话都变温柔了"));
        keyboardComments.add(new CommentEntity("https://avatar.example/barrage/4.png", "截图就能帮我回，太方便了"));
        keyboardComments.add(new CommentEntity("https://avatar.example/barrage/5.png", "社恐救星，强烈推荐"));
        barrageDataMap.put("Ai_Keyboard", keyboardComments);
    }

    /** Uses the given factory and the comment list stored under key. */
    public void setAdapter(ItemViewFactory factory, String key) {
        this.itemViewFactory = factory;
        this.barrageData = barrageDataMap.get(key);
    }

    public void setDisplayLines(int displayLines) {
        this.displayLines = Math.max(1, displayLines);
    }

    public void setMinIntervalTime(long minIntervalTime) {
        this.minIntervalTime = minIntervalTime;
    }

    public void setMaxIntervalTime(long maxIntervalTime) {
        this.maxIntervalTime = maxIntervalTime;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    /** Starts the loop; the first comment comes at once. */
    public void start() {
        // Without this guard a second start would post a second MSG_NEXT and run two interleaved
        // loops at double the rate.
        if (isRunning) {
            return;
        }
        isRunning = true;
        barrageHandler.sendEmptyMessage(MSG_NEXT);
    }

    /** Stops the loop and clears the comments on screen. */
    public void stopBarrage() {
        isRunning = false;
        barrageHandler.removeMessages(MSG_NEXT);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
    }

    /** Adds the next comment on the next line and floats it across. */
    private void showNext() {
        List<CommentEntity> data = barrageData;
        // Nothing is shown here, but handleMessage still schedules the next attempt, so comments
        // start appearing once setAdapter supplies data.
        if (data == null || data.isEmpty() || itemViewFactory == null) {
            return;
        }
        CommentEntity comment = data.get(nextIndex % data.size());
        nextIndex++;
        View view = itemViewFactory.createView(comment);
        // Rows are filled in turn: with 3 lines, comments go to rows 0, 1, 2, 0, 1 and so on.
        int line = nextLine % displayLines;
        nextLine++;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Integer division: a 250 px height and 3 lines give 83 px rows at 0, 83 and 166; before
        // layout the height is 0 and every row sits at the top.
        params.topMargin = line * (getHeight() / displayLines);
        view.setTranslationX(getWidth());
        addView(view, params);
        // Measured before layout so that its width is known now; the animation's end value needs
        // that width to carry the right edge fully past the left side.
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // The view travels getWidth() plus its own width in animationTime, so wider comments move
        // faster.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", getWidth(), -view.getMeasuredWidth());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(animationTime);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Animators call onAnimationEnd on cancel as well, so a finished or cancelled
                // comment does not stay behind as a child.
                removeView(view);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the loop, so the handler stops posting for a view that is no longer on
        // screen.
        stopBarrage();
    }
}
