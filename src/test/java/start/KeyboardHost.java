/*
 * Acts as the system's input-method framework for one text field. show loads the app's declared
 * InputMethodService and binds it to the field, writing the field's input connection and editor
 * info into the service's private fields. It then attaches the service's input view at the bottom
 * of the activity and calls onStartInput and onStartInputView. After that, key() finds a labelled
 * view in the input view and taps it, and each tap is followed by sync. sync compares the field's
 * selection and composing span with the last reported snapshot and calls onUpdateSelection only
 * when they differ. hide and showAgain toggle the view and run the window callbacks, and close
 * destroys the service through its controller.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.InputMethodService;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * Plays the system's part for the keyboard: creates the app's input method service (the one the manifest
 * declares for android.view.InputMethod), its input view, and starts input on the focused field's editor, as
 * InputMethodManager would when the user picks this keyboard. The input view is shown at the bottom of the
 * activity's window. As Android does, each change of the field's selection or composing region is reported to
 * the service (onUpdateSelection), and hiding or showing the keyboard window runs the service's window callbacks.
 */
public final class KeyboardHost {
    /**
     * Created by Robolectric's ServiceController; it stays created until close().
     */
    final InputMethodService service;
    final View inputView;
    /**
     * The field whose InputConnection the service was given; selection() reads its text and
     * selection.
     */
    final EditText field;

    private KeyboardHost(InputMethodService service, View inputView, EditText field) {
        this.service = service;
        this.inputView = inputView;
        this.field = field;
    }

    /**
     * The order of steps matters: the service is created, input is marked started, the input view
     * is built and attached, and only then do onStartInput and onStartInputView run, so the view
     * exists when the service starts input.
     */
    public static KeyboardHost show(Activity activity) throws Exception {
        List<ResolveInfo> ims = activity.getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod").setPackage(activity.getPackageName()), 0);
        // When several input-method services are declared, only the first is used.
        if (ims.isEmpty()) throw new IllegalStateException("no input method in the manifest");
        Class<? extends InputMethodService> cls =
                Class.forName(ims.get(0).serviceInfo.name).asSubclass(InputMethodService.class);
        org.robolectric.android.controller.ServiceController<? extends InputMethodService> controller = Robolectric.buildService(cls).create();
        InputMethodService service = controller.get();
        View focus = activity.getCurrentFocus();
        // Falls back to the first shown EditText in the window when nothing has focus or the
        // focused view is not an EditText.
        EditText field = focus instanceof EditText ? (EditText) focus : StartMain.firstEditText(activity.getWindow().getDecorView());
        if (field == null) throw new IllegalStateException("no field on this screen");
        field.requestFocus();
        EditorInfo editorInfo = new EditorInfo();
        // onCreateInputConnection fills editorInfo from the field and returns the connection that
        // edits the field's text.
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        // packageName is set as the system would set it; the three writes below put the
        // connection, editor info and started flag into InputMethodService's private fields, so
        // the service's own accessors find them.
        editorInfo.packageName = activity.getPackageName();
        set(service, "mStartedInputConnection", connection);
        set(service, "mInputEditorInfo", editorInfo);
        set(service, "mInputStarted", true);
        View inputView = service.onCreateInputView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The input view spans the width and takes its own height, at the bottom of the content
        // frame over the activity's layout.
        content.addView(inputView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        service.onStartInput(editorInfo, false);
        service.onStartInputView(editorInfo, false);
        KeyboardHost host = new KeyboardHost(service, inputView, field);
        host.controller = controller;
        // The first snapshot is taken after input starts, so the first sync reports only changes
        // made by later taps.
        host.selection = host.selection();
        return host;
    }

    /** The field's selection and composing region as last reported to the service. */
    private int[] selection;

    /**
     * Four ints: selection start, selection end, composing start, composing end; the composing
     * pair is -1,-1 when the text has no composing span.
     */
    private int[] selection() {
        android.text.Editable text = field.getText();
        return new int[] {field.getSelectionStart(), field.getSelectionEnd(),
                android.view.inputmethod.BaseInputConnection.getComposingSpanStart(text),
                android.view.inputmethod.BaseInputConnection.getComposingSpanEnd(text)};
    }

    /** Reports a changed selection or composing region to the service, as InputMethodManager does after an edit. */
    public void sync() {
        int[] now = selection();
        // An unchanged snapshot sends nothing, so a tap that edited nothing produces no update.
        if (java.util.Arrays.equals(now, selection)) return;
        int[] old = selection;
        selection = now;
        // Old selection first, then the new selection and new composing region, in
        // onUpdateSelection's argument order; a tap committing two characters into an empty field
        // sends (0,0) to (2,2) with composing -1,-1.
        service.onUpdateSelection(old[0], old[1], now[0], now[1], now[2], now[3]);
    }

    /** The system hides the keyboard window (the user closed it, or left the field). */
    public void hide() {
        // GONE also makes isShown false for every key, so key() finds nothing until showAgain.
        inputView.setVisibility(View.GONE);
        service.onFinishInputView(false);
        service.onWindowHidden();
    }

    /** The system shows the keyboard window again on the same field. */
    public void showAgain() {
        inputView.setVisibility(View.VISIBLE);
        // Reuses the editor info stored when show ran; no new input connection is created.
        service.onStartInputView(service.getCurrentInputEditorInfo(), false);
        service.onWindowShown();
    }

    /**
     * Assigned by show right after construction; close needs it to destroy the service.
     */
    private org.robolectric.android.controller.ServiceController<? extends InputMethodService> controller;

    /** The user leaves the keyboard: the system unbinds and destroys the input method service. */
    public void close() {
        controller.destroy();
    }

    /** Taps the shown key or candidate with this label. */
    public void key(String label) {
        // find searches children from last to first, so among several shown views with this exact
        // text the one later in drawing order is chosen.
        View v = find(inputView, label);
        if (v == null) throw new IllegalArgumentException("no key " + label);
        // Climbs from the matched TextView to the nearest ancestor that reacts to clicks, stopping
        // at the input view itself, so a label inside a key's layout taps the whole key.
        while (!v.hasOnClickListeners() && !v.isClickable() && v != inputView && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static View find(View v, String label) {
        // A hidden view hides its whole subtree.
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        // contentEquals compares characters only, so styled text still matches its plain label.
        return v instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) v).getText()) ? v : null;
    }

    public View inputView() {
        return inputView;
    }

    /** A finger's tap on a key, then the selection update that follows an edit. */
    void tap(View v) {
        // The sync afterwards reports any selection change the key made to the field.
        press(v);
        sync();
    }

    /**
     * A finger's tap: down and up at the view's centre (keys often act on touch, not on click). A disabled view
     * takes the tap and does nothing, as on a phone.
     */
    static void press(View v) {
        // A disabled view returns before any event is sent.
        if (!v.isEnabled()) return;
        // A view with a click listener gets performClick; a view that only handles touches gets a
        // down and an up instead.
        if (v.hasOnClickListeners()) {
            v.performClick();
            return;
        }
        long t = SystemClock.uptimeMillis();
        // The centre in the view's own coordinates: a 300x120 px key is touched at 150,60.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up comes 50 ms after the down, too short for a long press.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        // Returns both events to MotionEvent's pool once dispatched.
        down.recycle();
        up.recycle();
    }

    private static void set(Object target, String name, Object value) {
        // Walks from the runtime class up through its superclasses until one declares the field,
        // so private fields of InputMethodService are reached through the app's subclass; when no
        // class declares it, nothing is set and no error is raised.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
