/*
 * A delete key that sends KEYCODE_DEL to the InputView. A press deletes once immediately. If the
 * key is held for 600 ms, it keeps deleting every 50 ms until release or cancel, with both
 * schedules running as runnables on a main-looper handler. Every delete goes through notifyDelete,
 * so the registered DeleteCallback hears of it. inputView must be set before the first touch,
 * because the runnables call it without a null check.
 */
package com.valmetia.imemodule.view;

import androidx.appcompat.app.ErrorReporter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.task.ViewVisibilityTask;
import app.core.Preconditions;
import views.ViewFinder;

import com.valmetia.imemodule.R;
import com.valmetia.imemodule.view.keyboard.InputView;

public class AiKeyboardDeleteView extends FrameLayout {
    /**
     * The inflated root, whose background switches between the pressed and unpressed shapes.
     */
    public FrameLayout deleteButton;
    public InputView inputView;
    public DeleteCallback keyCallback;

    /**
     * Told about the deletes of this key.
     */
    public interface DeleteCallback {
        /** Called after every single delete. */
        void onKeyDelete();

        /** Called 200 ms after the last delete of a press. */
        void onKeyDeleteFinished();
    }

    public AiKeyboardDeleteView(@NonNull Context context) {
        this(context,null);
    }

    public AiKeyboardDeleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AiKeyboardDeleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context context1 = Preconditions.requireNonNull(context);
        LayoutInflater inflater = LayoutInflater.from(context1);
        View view = inflater.inflate(R.layout.layout_ai_keyboard_delete_view, this, false);
        int id = R.id.img_key_del;
        ImageView imgKeyDel = (ImageView) ViewFinder.findChildView(id, view);
        if (imgKeyDel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        } else {
            this.deleteButton = (FrameLayout) view;
            this.addView(this.deleteButton);
        }
    }

    public void setOnKeyDeleteCallback(DeleteCallback deleteCallback){
        this.keyCallback = deleteCallback;
    }
    /**
     * Tells the delete callback, when one is registered, of a delete at once and, 200 ms after
     * each delete, that the deletes are finished.
     */
    public static void notifyDelete(AiKeyboardDeleteView view) {
        if(view.keyCallback != null){
            view.keyCallback.onKeyDelete();
            view.handler.postDelayed(new ViewVisibilityTask(2,view),200L);
        }
    }

    /**
     * Stops any repeating delete and shows the key unpressed, for example when its panel is
     * shown again.
     */
    public final void reset() {
        // The null checks cover a reset before the first press, when neither runnable exists yet.
        if (deleteRunnable != null) {
            handler.removeCallbacks(deleteRunnable);
        }
        if (longDeleteRunnable != null) {
            handler.removeCallbacks(longDeleteRunnable);
        }
        setUnpressedBackground();
    }
    public Runnable longDeleteRunnable;
    public Runnable deleteRunnable;
    /**
     * Message 0 waits 600 ms and then starts message 1. Each message 1 deletes once and schedules
     * the next one after 50 ms, so this loop runs until those messages are removed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage( msg);
            if (msg.what == 0) {
                handler.sendEmptyMessageDelayed(1, 600L);
            } else {
                handler.sendEmptyMessageDelayed(1, 50L);
                inputView.sendKeyEvent(KeyEvent.KEYCODE_DEL);
                notifyDelete(AiKeyboardDeleteView.this);
            }
        }
    };

    private void getDeleteRunnable(){
        // Created once and reused, so removeCallbacks, which matches by instance, can cancel the
        // pending post.
        if(deleteRunnable == null){
            deleteRunnable = new Runnable() {
                @Override
                public final void run() {
                    inputView.sendKeyEvent(KeyEvent.KEYCODE_DEL);
                    notifyDelete(AiKeyboardDeleteView.this);
                }
            };

        }
    }

    private void getLongDeleteRunnable(){
        if(longDeleteRunnable == null){
            longDeleteRunnable = new Runnable() {
                @Override
                public final void run() {
                    inputView.sendKeyEvent(KeyEvent.KEYCODE_DEL);
                    notifyDelete(AiKeyboardDeleteView.this);
                    // Reposts itself, so only removeCallbacks stops the repeat. Holding the key
                    // for about 780 ms gives five deletes, at 0, 600, 650, 700 and 750 ms.
                    handler.postDelayed(this, 50L);
                }
            };
        }
    }

    public final void setUnpressedBackground(){
        deleteButton.setBackgroundResource(R.drawable.shape_delete_unpressed);
    }

    @Override
    public final boolean onTouchEvent( MotionEvent event) {
        int action = event.getAction();
        ErrorReporter.log("onTouchEvent 触发 action = " + action);
        // A second finger shows the key unpressed and consumes the event without posting any
        // delete.
        boolean isMultiTouch = event.getPointerCount() > 1;
        ErrorReporter.log("是多根手指触发 则不执行 isMultiTouch = " + isMultiTouch);
        if(isMultiTouch){
            setUnpressedBackground();
            return true;
        } else {
            // ACTION_DOWN clears both runnables before posting them again, so a new press never
            // stacks on posts still pending from an earlier one.
            if (action == 0) {
                deleteButton.setBackgroundResource(R.drawable.shape_delete_pressed);
                getDeleteRunnable();
                getLongDeleteRunnable();
                handler.removeCallbacks(this.deleteRunnable);
                handler.post(deleteRunnable);
                handler.removeCallbacks(longDeleteRunnable);
                handler.postDelayed(longDeleteRunnable, 600L);
                return true;
            } else if (action == 1 || action == 3) {
                setUnpressedBackground();
                handler.removeCallbacks(this.deleteRunnable);
                handler.removeCallbacks(this.longDeleteRunnable);
                return true;
            }
        }
        // Other actions, such as ACTION_MOVE, fall through to the default handling.
        return super.onTouchEvent(event);
    }
}
