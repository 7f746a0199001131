package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (./start STEP...): runs the app under Robolectric as Android would, against the backend's
 * stand-in. Robolectric creates IApplication from the manifest; this launches the launcher activity, follows
 * each activity the app starts, carries out the steps given in the file named by -Dstart.steps (one a line)
 * and after each prints the foreground screen and saves a screenshot under target/start/.
 * Not a test (its name matches no Surefire pattern): ./start runs it with -Dtest=StartMain.
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();
    KeyboardHost keyboard;
    int shot;

    @Test
    public void run() throws Exception {
        // frames follow the clock, as on a phone: an endless animation draws one frame per 16 ms, not forever at once
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        System.out.println("application: " + app.getClass().getName()
                + ", backend stand-in at " + System.getProperty("app.backend.url"));
        WeChatHost.install(app);
        Device.online(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch);
        settle(3000);
        report("launch");
        String file = System.getProperty("start.steps");
        List<String> steps = file == null ? List.of() : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
        for (String step : steps) {
            if (step.isBlank()) continue;
            try {
                step(step.trim());
            } catch (Exception | AssertionError e) {
                System.out.println("step failed: " + e);
                for (StackTraceElement frame : e.getStackTrace()) {
                    if (!frame.getClassName().matches("(java|jdk|sun|org|com\\.google|androidx|android)\\..*")) {
                        System.out.println("    at " + frame);
                    }
                }
            }
            settle(1000);
            report(step);
        }
        System.out.println("\nbackend stand-in holds: characters " + BackendRunner.server().boundCharacters()
                + ", birthday " + BackendRunner.server().userInfo("birthday"));
    }

    void step(String step) throws Exception {
        String verb = step.contains(" ") ? step.substring(0, step.indexOf(' ')) : step;
        String arg = step.contains(" ") ? step.substring(step.indexOf(' ') + 1) : "";
        switch (verb) {
            case "tap": {
                View v = find(arg);
                if (v == null) throw new IllegalArgumentException("no visible view " + arg);
                if (!v.performClick()) { v.callOnClick(); }
                break;
            }
            case "type": {
                String target = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : null;
                String text = target == null ? arg : arg.substring(arg.indexOf('=') + 1);
                View v = target == null ? top().getCurrentFocus() : find(target);
                if (!(v instanceof EditText)) v = firstEditText(top().getWindow().getDecorView());
                if (v == null) throw new IllegalArgumentException("no field to type into");
                v.requestFocus();
                ((EditText) v).append(text);
                break;
            }
            case "swipe": { // swipe ID_OR_TEXT DY: a finger drags from the view's centre DY pixels down (up if negative)
                View v = find(arg.substring(0, arg.lastIndexOf(' ')));
                if (v == null) throw new IllegalArgumentException("no visible view " + arg);
                float dy = Float.parseFloat(arg.substring(arg.lastIndexOf(' ') + 1));
                int[] at = new int[2];
                v.getLocationInWindow(at);
                float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
                long down = SystemClock.uptimeMillis();
                v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                for (int k = 1; k <= 10; k++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                            k < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y + dy * k / 10, 0));
                }
                break;
            }
            case "back": back(); break;
            case "wait": settle(arg.isEmpty() ? 10000 : Long.parseLong(arg)); break;
            case "start": {
                String[] parts = arg.split(" ");
                Intent i = new Intent().setComponent(new ComponentName(app, parts[0].startsWith(".")
                        ? app.getPackageName() + parts[0] : parts[0]));
                for (int k = 1; k < parts.length; k++) {
                    String[] kv = parts[k].split("=", 2);
                    i.putExtra(kv[0], kv[1]);
                }
                launch(i);
                break;
            }
            case "keyboard": keyboard = KeyboardHost.show(top()); break;
            case "key": {
                if (keyboard == null) throw new IllegalStateException("keyboard not shown");
                View v = findIn(keyboard.inputView(), arg);
                if (v == null) throw new IllegalArgumentException("no key " + arg);
                keyboard.tap(v);
                break;
            }
            case "pick": {
                Intent data = new Intent().setData(Uri.fromFile(new File(arg)));
                Activity a = top();
                Intent req = shadowOf(a).peekNextStartedActivityForResult() != null
                        ? shadowOf(a).getNextStartedActivityForResult().intent : new Intent(Intent.ACTION_PICK);
                shadowOf(a).receiveResult(req, Activity.RESULT_OK, data);
                break;
            }
            case "wechat-login": WeChatHost.login(app, arg); break;
            case "wechat-pay": WeChatHost.payCancelled(app); break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    void launch(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (Exception | LinkageError e) {
            System.out.println("could not start " + intent.getComponent() + ": " + e);
        }
    }

    /** Runs the app's main-thread work and lets its background work (network, executors) finish. */
    void settle(long appMillis) throws InterruptedException {
        for (long t = 0; t < appMillis; t += 250) {
            Thread.sleep(100); // the app also measures some waits (the OAID poll) in wall-clock time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            follow();
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Starts each activity that the app asked for and drops the finished ones, as Android would. */
    void follow() {
        for (int guard = 0; guard < 10; guard++) {
            Intent next = null;
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                Intent i = shadowOf(c.get()).getNextStartedActivity();
                if (i != null) { next = i; break; }
            }
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next == null) break;
            if (next.getComponent() == null) next.setComponent(next.resolveActivity(app.getPackageManager()));
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("started outside the app: " + next);
                continue;
            }
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            launch(next);
        }
        for (int k = stack.size() - 1; k >= 0; k--) {
            if (stack.get(k).get().isFinishing() || stack.get(k).get().isDestroyed()) {
                ActivityController<? extends Activity> c = stack.remove(k);
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
                if (k == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    void back() {
        for (PopupWindow p : popups()) {
            View root = p.getContentView().getRootView();
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return;
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) { d.onBackPressed(); return; }
        top().onBackPressed();
    }

    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    List<PopupWindow> popups() {
        List<PopupWindow> list = new ArrayList<>();
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        if (p != null && p.isShowing()) list.add(p);
        return list;
    }

    List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (PopupWindow p : popups()) roots.add(p.getContentView().getRootView());
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        if (keyboard != null) roots.add(keyboard.inputView());
        if (!stack.isEmpty()) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    View find(String key) {
        for (View root : roots()) {
            View v = findIn(root, key);
            if (v != null) return v;
        }
        return null;
    }

    View findIn(View v, String key) {
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = findIn(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        if (key.equals(idName(v))) return v;
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return clickable(v);
        return null;
    }

    static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) return p;
        }
        return v;
    }

    static EditText firstEditText(View v) {
        if (v instanceof EditText && v.isShown()) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x7f000000) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    void report(String step) {
        System.out.println("\n=== after: " + step);
        if (stack.isEmpty()) { System.out.println("no activity"); return; }
        Activity a = top();
        System.out.println("screen: " + a.getClass().getName());
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) System.out.println("fragment: " + f.getClass().getName());
            }
        }
        for (PopupWindow p : popups()) System.out.println("popup: " + p.getClass().getName());
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) System.out.println("dialog: " + d.getClass().getName());
        if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (View root : roots()) dump(root, "  ");
        screenshot(a);
    }

    void dump(View v, String indent) {
        if (!v.isShown()) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null && text.length() > 0 ? " \"" + text.toString().replace('\n', ' ') + "\"" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
        }
    }

    void screenshot(Activity a) {
        File out = new File("target/start/" + String.format("%02d", shot++) + ".png");
        try {
            View decor = a.getWindow().getDecorView();
            int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            decor.draw(c);
            for (View root : roots()) {
                if (root == decor) continue;
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                c.save();
                c.translate(at[0], at[1]);
                root.draw(c);
                c.restore();
            }
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + out);
        } catch (Throwable e) {
            System.out.println("no screenshot (Robolectric's native graphics could not draw it here: " + e + ")");
        }
    }

}
