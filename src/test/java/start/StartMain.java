/*
 * Runs the app scripted under Robolectric, as an activity manager and user would. run sets up the
 * device and launches the launcher activity, then reads the step file. Each step is dispatched by
 * its verb, and every step is followed by settle and report. settle advances app time in 250 ms
 * slices and calls follow, which also runs phone. follow launches activities the app started,
 * routes results back, and destroys finished ones. phone grants permissions, syncs the keyboard
 * and prints texts and orders. The stack of activity controllers, the outside intent and the
 * requests map are shared state: top() is always the stack's last entry, and outside marks that
 * the user is in another app.
 */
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
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.fentedex.baselib.net.DataService;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The start (./start STEP...): runs the app under Robolectric as Android would, against the backend's
 * stand-in. Robolectric creates IApplication from the manifest; this launches the launcher activity, follows
 * each activity the app starts, carries out the steps given in the file named by -Dstart.steps (one a line)
 * and after each prints the foreground screen and saves a screenshot under target/start/. The screen is a
 * phone's (w360dp-h800dp-xxhdpi, 1080x2400 px); a text message the backend sends shows as "sms to PHONE: ...".
 * <p>Steps (a VIEW is an id name, a text or a content description, "VIEW@N" the Nth such view on screen, top
 * first; X,Y are screen pixels, as in the screenshots, where the report marks unnamed clickable views "@X,Y"):
 * <ul>
 * <li>"tap VIEW" or "tap X,Y": a finger's tap (a disabled view ignores it);
 * <li>"longpress VIEW" or "longpress X,Y": a finger held on the view or point; "swipe VIEW DY": a finger dragged DY pixels down (up if negative);
 * <li>"drag FROM TO": a row held and dragged onto another; "js NAME.METHOD": a web page's button calls the app;
 * <li>"type TEXT" or "type VIEW=TEXT": text typed into the focused (or named) field;
 * <li>"back"; "wait [MS]" (app time, default 10 s);
 * <li>"start CLASS [KEY=VALUE...]": an activity (".x.Y" within the app), extras as strings or typed
 *     "KEY=int:9", "KEY=long:9", "KEY=boolean:true";
 * <li>"keyboard": the app's keyboard on the focused field; "keyboard-hide", "keyboard-show": the system hides or
 *     shows its window; "key VIEW": a tap on the keyboard;
 * <li>"draw X,Y X,Y ...[; X,Y ...]": finger strokes (e.g. on the handwriting pad), one per ';';
 * <li>"copy TEXT": another app copies TEXT to the clipboard;
 * <li>"ime-enable": in the system's input-method settings the user switches this keyboard on and comes back;
 *     "ime-pick": in the system's input-method picker the user picks it;
 * <li>"pick FILE": the file chosen in the picker the app opened; "album FILE": FILE put in the phone's photo album;
 * <li>"capture FILE": the user allows the screen capture the app asked for, and the screen it captures shows FILE;
 * <li>"wechat-login CODE", "wechat-login cancelled", "wechat-login refused"; "wechat-pay" (WeChat answers the pay
 *     request it received, always unpaid).
 * </ul>
 * Not a test (its name matches no Surefire pattern): ./start runs it with -Dtest=StartMain.
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi", shadows = ShadowGpu.class) // a phone's screen and GPU
public class StartMain {
    /**
     * Controllers of the activities the runner launched, bottom first; the last entry is the
     * foreground screen that top() returns.
     */
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the "keyboard" step; once set, every phone() pass reports selection changes to it.
     */
    KeyboardHost keyboard;
    /**
     * Numbers the screenshots: 00.png for the launch, then one per step.
     */
    int shot;
    /**
     * How many of the server's ordered goods were printed already, so each order is printed once.
     */
    int ordersShown;
    /** Who asked for each running activity's result: the asking activity and its request. */
    final Map<Activity, Request> requests = new HashMap<>();
    /** What the app opened outside itself (the user is there until "back" or a step brings them back). */
    Intent outside;

    /**
     * Permission requests already answered; one seen again is skipped, so each is granted once.
     */
    final Set<Object> permissionsAsked = new HashSet<>();
    /**
     * from is the controller of the activity that asked for a result; intent is what it started,
     * used to deliver the finished activity's result back.
     */
    record Request(ActivityController<? extends Activity> from, Intent intent) {}

    @Test
    public void run() throws Exception {
        // frames follow the clock, as on a phone: an endless animation draws one frame per 16 ms, not forever at once
        ShadowChoreographer.setPaused(true);
        // Frames advance only as the clock moves: one per 16 ms of app time.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        System.out.println("application: " + app.getClass().getName()
                + ", backend stand-in at " + System.getProperty("app.backend.url"));
        // Device state and WeChatHost are set up before the launcher activity is created, so the
        // app sees them from its first onCreate.
        WeChatHost.install(app);
        Device.online(app);
        Device.inputMethods(app);
        Device.videos();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch);
        // Gives the launch screen 3 s of app time for its start-up work before the first report.
        settle(3000);
        report("launch");
        String file = System.getProperty("start.steps");
        // Without -Dstart.steps only the launch is run and reported; blank lines in the file are
        // skipped below.
        List<String> steps = file == null ? List.of() : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
        for (String step : steps) {
            if (step.isBlank()) continue;
            try {
                step(step.trim());
            } catch (Exception | AssertionError e) {
                System.out.println("step failed: " + e);
                for (StackTraceElement frame : e.getStackTrace()) {
                    // Frames from classes under java., jdk., sun., org., com.google., androidx.
                    // and android. are left out, keeping the app's own frames.
                    if (!frame.getClassName().matches("(java|jdk|sun|org|com\\.google|androidx|android)\\..*")) {
                        System.out.println("    at " + frame);
                    }
                }
            }
            // Every step, even a failed one, gets 1 s of app time and a report.
            settle(1000);
            report(step);
        }
        System.out.println("\nbackend stand-in holds: characters " + BackendRunner.server().boundCharacters()
                + ", birthday " + BackendRunner.server().userInfo("birthday"));
    }

    void step(String step) throws Exception {
        // The verb is the text before the first space and the argument everything after it: "type
        // hello world" gives "type" and "hello world"; a step without a space has an empty
        // argument.
        String verb = step.contains(" ") ? step.substring(0, step.indexOf(' ')) : step;
        String arg = step.contains(" ") ? step.substring(step.indexOf(' ') + 1) : "";
        switch (verb) {
            case "tap": {
                // Two comma-separated integers are a screen point; anything else names a view, so
                // a view labelled like "12,30" is tapped as a point.
                if (arg.matches("\\d+,\\d+")) { stroke(List.of(arg)); break; }
                View v = find(arg);
                if (v == null) throw new IllegalArgumentException("no visible view " + arg);
                KeyboardHost.press(v);
                break;
            }
            case "draw":
                // Strokes are split by ';' and points within a stroke by spaces: "10,10 50,50;
                // 60,60" is two strokes, the second a single point.
                for (String s : arg.split(";")) stroke(List.of(s.trim().split(" +")));
                break;
            case "copy": Device.copy(app, arg); break;
            case "ime-enable":
                Device.enableAppIme(app);
                // When the app sent the user to the system settings screen, coming back resumes
                // the top activity.
                if (outside != null) back();
                break;
            case "ime-pick": Device.pickAppIme(app); break;
            case "type": {
                // Only the first '=' separates target from text: "name=a=b" types "a=b" into the
                // view named "name".
                String target = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : null;
                String text = target == null ? arg : arg.substring(arg.indexOf('=') + 1);
                View v = target == null ? top().getCurrentFocus() : find(target);
                // When the named or focused view is not an EditText, the first shown EditText of
                // the top window is used instead.
                if (!(v instanceof EditText)) v = firstEditText(top().getWindow().getDecorView());
                if (v == null) throw new IllegalArgumentException("no field to type into");
                // The field takes focus, then the text is appended to what it already holds;
                // nothing is replaced.
                v.requestFocus();
                ((EditText) v).append(text);
                break;
            }
            case "longpress": {
                // A point long press holds the finger 100 ms past the system long-press timeout
                // before it lifts.
                if (arg.matches("\\d+,\\d+")) { stroke(List.of(arg), ViewConfiguration.getLongPressTimeout() + 100); break; }
                View v = find(arg);
                if (v == null) throw new IllegalArgumentException("no visible view " + arg);
                while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                // Long-clicks the nearest long-clickable ancestor, or the topmost view when no
                // view on the way up is long-clickable.
                v.performLongClick();
                break;
            }
            case "swipe": { // swipe ID_OR_TEXT DY: a finger drags from the view's centre DY pixels down (up if negative)
                // The argument splits at its last space, so the view name may contain spaces:
                // "swipe My list -300" drags "My list" 300 px up.
                View v = find(arg.substring(0, arg.lastIndexOf(' ')));
                if (v == null) throw new IllegalArgumentException("no visible view " + arg);
                float dy = Float.parseFloat(arg.substring(arg.lastIndexOf(' ') + 1));
                int[] at = new int[2];
                v.getLocationInWindow(at);
                // Window coordinates, matching the root view the events are sent to.
                float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
                long down = SystemClock.uptimeMillis();
                v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                // Ten events 20 ms of app time apart: moves at 10%, 20% and so on up to 90% of dy,
                // then the up at the full dy; a dy of 500 moves 50 px per event.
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
                // Extras are split by spaces, so no value may contain one; a class name starting
                // with '.' is prefixed with the app's package.
                String[] parts = arg.split(" ");
                Intent i = new Intent().setComponent(new ComponentName(app, parts[0].startsWith(".")
                        ? app.getPackageName() + parts[0] : parts[0]));
                for (int k = 1; k < parts.length; k++) {
                    String[] kv = parts[k].split("=", 2);
                    // Each extra must contain '='; the type prefix is removed before parsing, so
                    // "count=int:9" puts an Integer 9 and "name=9" puts the string "9".
                    String v = kv[1].replaceFirst("^(int|long|boolean):", "");
                    if (kv[1].startsWith("int:")) i.putExtra(kv[0], Integer.parseInt(v));
                    else if (kv[1].startsWith("long:")) i.putExtra(kv[0], Long.parseLong(v));
                    else if (kv[1].startsWith("boolean:")) i.putExtra(kv[0], Boolean.parseBoolean(v));
                    else i.putExtra(kv[0], v);
                }
                launch(i);
                break;
            }
            case "keyboard": keyboard = KeyboardHost.show(top()); break;
            case "keyboard-hide": keyboard().hide(); break;
            case "keyboard-show": keyboard().showAgain(); break;
            case "key": {
                // Searches only the keyboard's input view, not the app's windows; tap then reports
                // the resulting selection change.
                View v = find(List.of(keyboard().inputView()), arg);
                if (v == null) throw new IllegalArgumentException("no key " + arg);
                keyboard.tap(v);
                break;
            }
            case "pick": {
                // what a picker hands back: the Uri, and PictureSelector's list of the picked media
                LocalMedia media = new LocalMedia();
                media.setPath(Uri.fromFile(new File(arg)).toString());
                // The mime type comes from the file's extension: "shot.png" gives "image/png".
                media.setMimeType("image/" + arg.substring(arg.lastIndexOf('.') + 1));
                Intent data = new Intent().setData(Uri.fromFile(new File(arg)))
                        .putParcelableArrayListExtra("extra_result_media", new ArrayList<>(List.of(media)));
                Activity a = top();
                // When the picker's own activity is on top, it finishes with the result, and the
                // next follow drops it and passes the result to the activity that asked.
                if (a.getClass().getName().startsWith("com.luck.picture.lib.")) { // PictureSelector's screen
                    a.setResult(Activity.RESULT_OK, data);
                    a.finish();
                    break;
                }
                // Otherwise the top activity receives the result for its pending request; when it
                // started none, a plain ACTION_PICK intent is used as the request.
                Intent req = shadowOf(a).peekNextStartedActivityForResult() != null
                        ? shadowOf(a).getNextStartedActivityForResult().intent : new Intent(Intent.ACTION_PICK);
                shadowOf(a).receiveResult(req, Activity.RESULT_OK, data);
                if (outside != null) back(); // the picker closes: the user is back in the app
                break;
            }
            case "capture": { // the user allows the capture the app asked for; the screen shows FILE
                Activity asking = top();
                outside = null;
                // The asking activity was stopped when the app sent the user to the consent
                // screen; it restarts before the result arrives and resumes afterwards unless
                // handling the result finished it.
                stack.get(stack.size() - 1).restart();
                ScreenCapture.allow(asking, app);
                if (!asking.isFinishing()) stack.get(stack.size() - 1).resume();
                // Half a second of app time lets the started capture service create its virtual
                // display before the image is drawn into it.
                settle(500);
                ScreenCapture.mirror(new File(arg));
                break;
            }
            case "album": ScreenCapture.album(app, new File(arg)); break;
            case "drag": { // drag FROM TO: the user holds a row, then drags it onto another and lets go
                String[] p = arg.split(" ");
                // FROM and TO are split by a space, so neither name may contain one.
                View from = find(p[0]), to = find(p[1]);
                if (from == null || to == null) throw new IllegalArgumentException("no visible view " + (from == null ? p[0] : p[1]));
                drag(from, to);
                break;
            }
            case "js": js(arg); break;
            case "wechat-login":
                // "cancelled" and "refused" are answered as declined logins, with the flag telling
                // which; any other argument is the login code.
                if (arg.equals("cancelled") || arg.equals("refused")) WeChatHost.loginDeclined(app, arg.equals("refused"));
                else WeChatHost.login(app, arg);
                break;
            case "wechat-pay": WeChatHost.payCancelled(app); break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** A finger held on {@code from} past the long-press time, moved onto {@code to} and lifted there. */
    void drag(View from, View to) {
        View root = from.getRootView();
        int[] a = centre(from), b = centre(to);
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        // The finger rests for the long-press timeout plus 200 ms of app time, so the long press
        // fires before the first move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        float x = a[0], y = a[1];
        for (int i = 1; i <= 10; i++) { // a little past the other row's centre, so that the row passes it
            // The fraction i/8 for i from 1 to 10 runs to 1.25 of the distance: with rows 400 px
            // apart, the last move is 500 px from the start, 100 px past the target's centre.
            x = a[0] + (b[0] - a[0]) * i / 8f;
            y = a[1] + (b[1] - a[1]) * i / 8f;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Window coordinates of the view's centre, rounded down by integer division.
     */
    static int[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /**
     * js NAME.METHOD: the shown web page's script calls the bridge the app registered under NAME (as the page's
     * buttons do), on the page's own thread; what the method returns goes to the page and is printed.
     */
    void js(String call) throws Exception {
        // Only the first WebView in the top activity's window, in layout order, is used.
        WebView web = firstOf(WebView.class, top().getWindow().getDecorView());
        if (web == null) throw new IllegalStateException("no web page shown");
        // NAME is the text before the first '.', METHOD the rest, looked up as a public method
        // taking no arguments.
        Object bridge = shadowOf(web).getJavascriptInterface(call.substring(0, call.indexOf('.')));
        if (bridge == null) throw new IllegalArgumentException("the page has no bridge " + call);
        java.lang.reflect.Method method = bridge.getClass().getMethod(call.substring(call.indexOf('.') + 1));
        Object[] result = new Object[1];
        // The method runs on a new thread that is joined at once, so it runs off the main thread;
        // an exception it throws becomes the printed result.
        Thread page = new Thread(() -> {
            try {
                result[0] = method.invoke(bridge);
            } catch (ReflectiveOperationException e) {
                result[0] = e.getCause();
            }
        });
        page.start();
        page.join();
        if (result[0] != null) System.out.println("page got: " + result[0]);
    }

    /**
     * Depth-first with children in order, returning the first match in layout order, or null.
     */
    static <T extends View> T firstOf(Class<T> type, View v) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = firstOf(type, ((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Keyboard steps given before the "keyboard" step fail with this message.
     */
    KeyboardHost keyboard() {
        if (keyboard == null) throw new IllegalStateException("keyboard not shown");
        return keyboard;
    }

    /** A finger on the screen: down at the first point (screen pixels), through the others, up at the last. */
    void stroke(List<String> points) {
        stroke(points, 0);
    }

    /** The same, the finger held holdMs at the first point before it moves (a long press). */
    void stroke(List<String> points, long holdMs) {
        // The target window is chosen by the first point alone, trying roots in order: popups,
        // then dialogs, then the activity; later points may leave that window.
        int[] first = xy(points.get(0));
        View root = null;
        int[] at = new int[2];
        for (View r : roots()) {
            if (!r.isShown()) continue; // a hidden keyboard takes no touch
            r.getLocationOnScreen(at);
            // Bounds are half-open: a root at 0,0 sized 1080x2400 takes x from 0 to 1079.
            if (first[0] >= at[0] && first[1] >= at[1] && first[0] < at[0] + r.getWidth() && first[1] < at[1] + r.getHeight()) {
                root = r;
                break;
            }
        }
        if (root == null) throw new IllegalArgumentException("nothing on screen at " + points.get(0));
        long down = SystemClock.uptimeMillis();
        // A single point still gives two events, since k == 1 adds an up at the same point; three
        // points give down, move, up.
        for (int k = 0; k < points.size() || k == 1; k++) {
            int[] p = xy(points.get(Math.min(k, points.size() - 1)));
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k >= points.size() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times step 16 ms per point, and coordinates are made relative to the chosen
            // root by subtracting its screen position.
            MotionEvent e = MotionEvent.obtain(down, down + 16L * k, action, p[0] - at[0], p[1] - at[1], 0);
            root.dispatchTouchEvent(e);
            e.recycle();
            // held in steps: what the finger's touch posts (the press, then the long press) runs on time
            for (long t = 0; k == 0 && t < holdMs; t += 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Spaces around either number are trimmed, so "540, 1200" parses; a missing coordinate throws.
     */
    static int[] xy(String point) {
        String[] p = point.split(",");
        return new int[] {Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim())};
    }

    void launch(Intent intent) {
        launch(intent, null);
    }

    /**
     * The request is keyed by the new activity before setup runs create, start and resume; a class
     * that cannot be loaded or fails during setup is printed and never joins the stack.
     */
    void launch(Intent intent, Request request) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            if (request != null) requests.put(c.get(), request);
            stack.add(c.setup());
        } catch (Exception | LinkageError e) {
            System.out.println("could not start " + intent.getComponent() + ": " + e);
        }
    }

    /** Runs the app's main-thread work and lets its background work (network, executors) finish. */
    void settle(long appMillis) throws InterruptedException {
        // Each 250 ms slice runs due main-thread work and follow, sleeps 100 ms of wall clock for
        // background threads, advances the clock 250 ms and draws a frame: settle(1000) runs four
        // slices, 1000 ms of app time and about 400 ms of wall clock.
        for (long t = 0; t < appMillis; t += 250) {
            // as on a phone, a finished activity is stopped and destroyed as soon as the main thread is idle and the
            // calls already sent on the app's shared client are answered (follow)
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            Thread.sleep(100); // the app also measures some waits (the OAID poll) in wall-clock time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // A 1x1 bitmap gives draw a real canvas; only the drawing's effect on animations
            // matters, not the pixels.
            frame(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        // A last idle and follow catch the work posted during the final slice.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /**
     * A phone draws its windows at each frame with the frame's time as their drawing time, which starts and runs
     * view animations (a popup's entrance); Robolectric draws none, so the runner does, into the canvas given.
     */
    void frame(Canvas canvas) {
        for (View root : roots()) {
            try {
                Field info = View.class.getDeclaredField("mAttachInfo");
                info.setAccessible(true);
                Object attachInfo = info.get(root);
                // A root not attached to a window has no attach info and is skipped without
                // drawing.
                if (attachInfo == null) continue;
                Field time = attachInfo.getClass().getDeclaredField("mDrawingTime");
                time.setAccessible(true);
                // Uses the clock Robolectric advances, so animations started here run on app time.
                time.setLong(attachInfo, SystemClock.uptimeMillis());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // screenshot passes null to set the drawing time without drawing.
            if (canvas != null) root.draw(canvas);
        }
    }

    /** What the phone does between the app's turns: reports edits to the keyboard, shows text messages. */
    void phone() {
        // Also reports edits made by "type" steps, which change the field without a key tap.
        if (keyboard != null) keyboard.sync();
        for (ActivityController<? extends Activity> c : stack) { // the user allows what the app asks for
            ShadowActivity.PermissionsRequest r = shadowOf(c.get()).getLastRequestedPermission();
            // Only each activity's latest request is checked; a request already in the set was
            // answered and is skipped.
            if (r == null || !permissionsAsked.add(r)) continue;
            System.out.println("permission allowed: " + String.join(", ", r.requestedPermissions));
            shadowOf(app).grantPermissions(r.requestedPermissions);
            // A zero-filled result array, so every permission is reported as PERMISSION_GRANTED,
            // which is 0.
            c.get().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        }
        // Each entry pairs a phone number with the message text.
        for (String[] sms : BackendRunner.server().takeTextsSent()) System.out.println("sms to " + sms[0] + ": " + sms[1]);
        // what the payment sheet then shows: the goods the app ordered
        List<Integer> goods = BackendRunner.server().orderedGoods();
        // Prints only goods added since the last pass, so each order appears once.
        for (; ordersShown < goods.size(); ordersShown++) System.out.println("order placed: goods " + goods.get(ordersShown));
    }

    /**
     * Starts each activity that the app asked for and drops the finished ones, as Android would; a finished
     * activity's result goes back to the activity that asked for it (onActivityResult), before that one resumes.
     */
    void follow() throws InterruptedException {
        phone();
        // At most ten started activities per call; any left over stay queued for the next slice.
        for (int guard = 0; guard < 10; guard++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) break;
            ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : shadowOf(top()).peekNextStartedActivityForResult();
            // A start counts as a request for a result only when the top activity's pending
            // for-result intent is filterEquals to it, which compares action, data, type, class,
            // package and categories but not extras.
            Request request = forResult != null && forResult.intent.filterEquals(next)
                    ? new Request(stack.get(stack.size() - 1), forResult.intent) : null;
            // An implicit intent is resolved to a component through the package manager.
            if (next.getComponent() == null) next.setComponent(next.resolveActivity(app.getPackageManager()));
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("started outside the app: " + next);
                WeChatHost.opened(next);
                // Leaving the app stops the current top only once; a further start outside just
                // replaces outside.
                if (outside == null && !stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
                outside = next;
                continue;
            }
            // Consumes the matched for-result entry so that a later start does not match it again.
            if (request != null) shadowOf(top()).getNextStartedActivityForResult();
            // When the user is coming back from outside, the top was already stopped when they
            // left.
            if (!stack.isEmpty() && outside == null) stack.get(stack.size() - 1).pause().stop();
            outside = null;
            launch(next, request);
        }
        // Walks from the top down, so removing an entry never shifts the ones still to visit.
        for (int k = stack.size() - 1; k >= 0; k--) {
            Activity a = stack.get(k).get();
            if (a.isFinishing() || a.isDestroyed()) {
                ActivityController<? extends Activity> c = stack.remove(k);
                android.os.IBinder window = a.getWindow().getDecorView().getWindowToken();
                if (!a.isDestroyed()) {
                    awaitAnswers(); // its closing transition outlasts the answers to calls already sent
                    c.pause().stop().destroy();
                }
                // as Android does, the windows a destroyed activity leaves open (its popups) close with it
                if (window != null) WindowManagerGlobal.getInstance().closeAll(window, a.getClass().getName(), "Activity");
                // Entries are removed whether or not a result is delivered, so the map holds only
                // activities still running.
                Request request = requests.remove(a);
                // wasTop holds when the removed activity was the last entry, so k now equals the
                // size, and another activity lies beneath it.
                boolean wasTop = k == stack.size() && !stack.isEmpty();
                // The new top restarts, receives the result, then resumes: the order in which
                // Android delivers onActivityResult before onResume.
                if (wasTop) stack.get(stack.size() - 1).restart();
                // The result is delivered only when the asking activity is still on the stack,
                // with whatever code and intent the finished activity set.
                if (request != null && stack.contains(request.from())) {
                    shadowOf(request.from().get()).receiveResult(request.intent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (wasTop) stack.get(stack.size() - 1).resume();
            }
        }
    }

    /**
     * A phone stops and destroys a finished activity after its closing transition, some hundred milliseconds, in which
     * the calls already sent on the app's shared client are answered; waits for them, at most 3 s of wall clock.
     */
    void awaitAnswers() throws InterruptedException {
        // Counts running and queued calls of DataService's shared OkHttp client, polling every 10
        // ms until none are left or 3 s of wall clock pass, and returns without error on timeout.
        okhttp3.Dispatcher calls = DataService.okHttpClient.dispatcher();
        for (long end = System.currentTimeMillis() + 3000; calls.runningCallsCount() + calls.queuedCallsCount() > 0
                && System.currentTimeMillis() < end; ) Thread.sleep(10);
    }

    void back() {
        if (outside != null) { // the user comes back from outside the app
            outside = null;
            stack.get(stack.size() - 1).restart().resume();
            return;
        }
        // Only the topmost showing popup gets the back key, as a down and up pair; otherwise the
        // latest showing dialog takes it, and failing that the top activity.
        for (PopupWindow p : popups()) {
            View root = p.getContentView().getRootView();
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return;
        }
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing takes back.
        if (d != null && d.isShowing()) { d.onBackPressed(); return; }
        top().onBackPressed();
    }

    /**
     * Throws when the stack is empty, as after a launch that failed.
     */
    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The showing popups, the top one first (a popup's window is its PopupDecorView, an inner class of it). */
    List<PopupWindow> popups() {
        List<PopupWindow> list = new ArrayList<>();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Window views are walked from the last added to the first, so the topmost popup comes
        // first.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            if (!w.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView")) continue;
            try {
                // this$0 is the synthetic field through which an inner class instance reaches its
                // enclosing instance, here the PopupWindow.
                Field owner = w.getClass().getDeclaredField("this$0");
                owner.setAccessible(true);
                PopupWindow p = (PopupWindow) owner.get(w);
                if (p.isShowing()) list.add(p);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }

    List<View> roots() {
        List<View> roots = new ArrayList<>();
        // Topmost first: popups, then showing dialogs, then the top activity's window; this order
        // sets hit testing in stroke and the numbering of "VIEW@N".
        for (PopupWindow p : popups()) roots.add(p.getContentView().getRootView());
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        if (!stack.isEmpty()) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    View find(String key) {
        return find(roots(), key);
    }

    /** The view named by key ("VIEW" or "VIEW@N", the Nth match, top first) in the given windows, or null. */
    View find(List<View> roots, String key) {
        // "OK@2" gives key "OK" and n 2; a key without a numeric '@' suffix gives n 1, and an n
        // beyond the number of matches gives null.
        int n = 1;
        if (key.matches(".*@\\d+")) {
            n = Integer.parseInt(key.substring(key.lastIndexOf('@') + 1));
            key = key.substring(0, key.lastIndexOf('@'));
        }
        List<View> found = new ArrayList<>();
        for (View root : roots) findIn(root, key, found);
        return n <= found.size() ? found.get(n - 1) : null;
    }

    /** Adds the views that key names, top first; a view whose text or description a view inside it repeats counts once. */
    void findIn(View v, String key, List<View> found) {
        if (!v.isShown()) return;
        // inner is the count of matches before this view's children were searched, so a later
        // count above it means a child matched.
        int inner = found.size();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children from last to first, so views drawn on top are found first.
            for (int i = g.getChildCount() - 1; i >= 0; i--) findIn(g.getChildAt(i), key, found);
        }
        View match = null;
        // An id name always matches; a text or description match is skipped when a child already
        // matched, so a container repeating a child's text counts once, and otherwise the nearest
        // clickable ancestor is taken as the match, the view a finger's tap would reach.
        if (key.equals(idName(v))) match = v;
        else if (found.size() > inner) return;
        else if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) match = clickable(v);
        else if (key.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) match = clickable(v);
        // The duplicate check keeps two labels inside the same clickable row from counting twice.
        if (match != null && !found.contains(match)) found.add(match);
    }

    static View clickable(View v) {
        // Returns the view itself when neither it nor any ancestor is clickable.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) return p;
        }
        return v;
    }

    static EditText firstEditText(View v) {
        // Depth-first in layout order; a hidden EditText is passed over.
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
        // Ids below 0x7f000000 are skipped: the app's resource ids use package id 0x7f, so
        // framework ids and ids made in code never give a name.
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
        // The latest toast shown so far, which need not come from this step.
        if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (View root : roots()) dump(root, "  ");
        screenshot(a);
    }

    void dump(View v, String indent) {
        // A hidden view is left out together with its subtree.
        if (!v.isShown()) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (v instanceof VideoView) { // what it plays: a downloaded file, or the address it streams from
            ShadowVideoView video = shadowOf((VideoView) v);
            String plays = video.getVideoPath() != null ? video.getVideoPath() : video.getVideoURIString();
            if (plays != null) text = "video: " + plays;
        }
        CharSequence desc = v.getContentDescription();
        boolean named = id != null || (text != null && text.length() > 0) || (desc != null && desc.length() > 0);
        // A view is printed if it has an id name, text or description, or a click listener; an
        // unnamed clickable view gets its centre as "@X,Y" in screen pixels, the form "tap X,Y"
        // takes, and children print one space deeper.
        if (named || v.hasOnClickListeners()) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null && text.length() > 0 ? " \"" + text.toString().replace('\n', ' ') + "\"" : "")
                    + (desc != null && desc.length() > 0 ? " desc \"" + desc + "\"" : "")
                    + (named ? "" : " @" + (at[0] + v.getWidth() / 2) + "," + (at[1] + v.getHeight() / 2)));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
        }
    }

    void screenshot(Activity a) {
        // Files are named 00.png, 01.png and so on; past 99 the number simply grows wider, as in
        // 100.png.
        File out = new File("target/start/" + String.format("%02d", shot++) + ".png");
        try {
            // Sets the drawing time without drawing, so animations started by this step are drawn
            // in their current state.
            frame(null);
            View decor = a.getWindow().getDecorView();
            // At least 1x1, since createBitmap rejects a zero width or height before layout has
            // run.
            int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            decor.draw(c);
            for (View root : roots()) {
                // The other windows, popups and dialogs, are drawn over the activity at their
                // screen positions.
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
