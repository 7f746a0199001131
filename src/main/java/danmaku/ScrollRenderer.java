/*
 * Drives a scrolling danmaku surface on its own thread. start2 launches the loop when ready, and
 * each pass advances mCurrent by mRealDrawCount, redraws the surface and may move the head of the
 * pending queue into the visible list. resetOffset puts the start offset at the edge the scroll
 * direction begins from and sets the step sign to match. drawSurface locks a canvas from a
 * SurfaceHolder or a Surface, clears it, translates it by the offset and hands it back to the draw
 * target.
 */
package danmaku;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.PriorityQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.DrawTarget;
import direction.ScrollDirection;
import item.DanmakuItem;

// 滚动弹幕渲染循环
public final class ScrollRenderer implements Runnable {
    /**
     * Loop flag read by run on the render thread; clearing it ends the loop after the current
     * pass.
     */
    public boolean mRunning;
    /**
     * start2 only launches a thread when this is true, and it clears the flag, so repeated calls
     * start one loop until it is set again.
     */
    public boolean mReady;
    /**
     * Milliseconds slept after each pass; 0 makes the loop run without pausing.
     */
    public long mExtraRenderingDelay = 0;
    public DrawTarget mDrawTarget = null;
    /**
     * Step added to mCurrent on each pass. resetOffset keeps its magnitude and flips only its
     * sign, so 5 becomes -5 for RIGHT_LEFT.
     */
    public int mRealDrawCount = 5;
    public int mWidth;
    public int mHeight;
    /**
     * Items waiting to be shown, ordered by DanmakuItem's natural ordering; peek returns the next
     * one.
     */
    public PriorityQueue<DanmakuItem> mPendingItems = new PriorityQueue<>();
    public boolean mIsReversed;
    public ScrollDirection mScrollTo = ScrollDirection.RIGHT_LEFT;

    public LinkedList mVisibleItems = new LinkedList();

    /**
     * Items grouped by line key, which run reads as a y value; the map is cleared whenever an item
     * is moved to the visible list.
     */
    public SparseArray<LinkedList<DanmakuItem>> mOccupiedLines = new SparseArray<LinkedList<DanmakuItem>>();
    public ExecutorService mEngine = Executors.newCachedThreadPool();

    /**
     * Current scroll offset passed to drawSurface.
     */
    public int mCurrent = 0;

    /**
     * Example: with mWidth 1080 and a step of 5, RIGHT_LEFT sets mCurrent to 1080 and the step to
     * -5, so offsets run 1075, 1070 and so on. LEFT_RIGHT and UP_DOWN start at 0 with a positive
     * step, and DOWN_UP starts at mHeight with a negative one.
     */
    public final void resetOffset() {
        switch (mScrollTo) {
            case RIGHT_LEFT:
                mCurrent = mWidth;
                if (mRealDrawCount > 0){
                    mRealDrawCount = -mRealDrawCount;
                }
                break;
            case LEFT_RIGHT:
            case UP_DOWN:
                mCurrent = 0;
                if (mRealDrawCount < 0){
                    mRealDrawCount = -mRealDrawCount;
                }
                break;
            case DOWN_UP:
                mCurrent = mHeight;
                if (mRealDrawCount > 0){
                    mRealDrawCount = -mRealDrawCount;
                }
                break;
        }
    }

    public final void start2() {
        boolean isRunning = false;
        if (mReady) {
            mReady = false;
            isRunning = true;
            mRunning = true;
        }
        // 专门开一个线程 来绘制
        if (isRunning) {
            new Thread(this).start();
        }
    }

    @Override
    public final void run() {
        while (mRunning) {
            // The offset advances before drawing, so the first frame is drawn one step past the
            // start offset.
            mCurrent += mRealDrawCount;
            drawSurface(mCurrent, false);
            DanmakuItem firstItem = mPendingItems.peek();
            boolean needPause = true;
            if (firstItem != null) {
                if (mVisibleItems.size() != 0) {
                    // 以下检查总会抛出空指针异常
                    if (mIsReversed) {
                        for (Iterator<DanmakuItem> it = mVisibleItems.iterator(); it.hasNext(); ) {
                            DanmakuItem item = it.next();
                            item.getClass();
                            throw null;
                        }
                    } else {
                        for (Iterator<DanmakuItem> it = mVisibleItems.iterator(); it.hasNext(); ) {
                            DanmakuItem item = it.next();
                            item.getClass();
                            throw null;
                        }
                    }
                    for (int i = 0; i < mOccupiedLines.size(); i++) {
                        int y = mOccupiedLines.keyAt(i);
                        LinkedList<DanmakuItem> line = mOccupiedLines.get(y);
                        if (line.size() == 0) {
                            continue;
                        }
                        DanmakuItem lastDm = line.getFirst();
                        if (mIsReversed) {
                            lastDm.getClass();
                            throw null;
                        }
                        lastDm.getClass();
                        throw null;
                    }
                    throw new RuntimeException("lastDm can not null");
                }
                // Moves the item from the pending queue to the visible list and marks that this
                // pass had work, so the loop is not stopped below.
                mPendingItems.remove(firstItem);
                mVisibleItems.add(firstItem);
                mOccupiedLines.clear();
                needPause = false;
            }
            // The loop ends when nothing is pending and nothing is visible; start2 needs mReady
            // set again before it can restart.
            if (mVisibleItems.size() == 0 && needPause) {
                mRunning = false;
            }
            // A zero delay skips the sleep, and passes run back to back.
            if (mExtraRenderingDelay == 0) {
                continue;
            }
            try {
                Thread.sleep(mExtraRenderingDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With all true, the surface is cleared and posted without drawing items; with false, the
     * canvas is translated by offset and the visible list is drawn.
     */
    public final void drawSurface(int offset, boolean all) {
        Canvas canvas = null;
        try {
            // A SurfaceHolder takes precedence when one is set. lockCanvas can return null, and
            // then nothing is drawn or posted.
            if (mDrawTarget.surfaceHolder != null) {
                canvas = ((SurfaceHolder) mDrawTarget.surfaceHolder).lockCanvas();
            } else {
                canvas = ((Surface) mDrawTarget.surface).lockCanvas(null);
            }
            if (canvas == null) {
                return;
            }
            // CLEAR with a transparent color wipes the previous frame, so items that moved leave
            // no trail.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (all) {
                return;
            }
            canvas.save();
            // mIsReversed selects a horizontal translation; otherwise the offset moves the canvas
            // vertically.
            if (mIsReversed) {
                canvas.translate(offset, 0);
            } else {
                canvas.translate(0, offset);
            }
            for (DanmakuItem item : (LinkedList<DanmakuItem>) mVisibleItems) {
                switch (mScrollTo) {
                    case RIGHT_LEFT:
                    case LEFT_RIGHT:
                    case UP_DOWN:
                    case DOWN_UP:
                        // 此处总会抛出空指针异常
                        item.getClass();
                        throw null;
                    default:
                        break;
                }
            }
            canvas.restore();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Every canvas that was locked is posted, including after the early return for all and
            // after a caught exception, so each lock is paired with a post.
            if (canvas != null) {
                mDrawTarget.postCanvas(canvas);
            }
        }
    }
}
