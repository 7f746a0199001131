/*
 * Acts as the phone's screen-capture consent, screen mirroring and photo album. allow answers the
 * activity's pending consent request with RESULT_OK and an intent holding a Binder that carries a
 * proxy IMediaProjection, then creates and starts every service the app started in response.
 * mirror must follow allow: it reads the virtual display the capture service stored in a static
 * field and draws an image file into that display's surface. album registers MediaStoreProvider
 * under the media store authority and adds a file to the static list that the provider reports as
 * image rows.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.display.VirtualDisplay;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IInterface;
import android.provider.MediaStore;
import android.view.Surface;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * Plays the phone's screen capture and photo album: the system's consent to a capture (a result carrying a
 * media projection, as the system's consent screen hands back), the service the app then starts, the screen
 * mirrored into the app's virtual display (the image file the run names as what the screen shows), and the
 * images of the media store.
 */
public final class ScreenCapture {
    /**
     * Static so that the MediaStoreProvider instance Robolectric creates reads the same list;
     * files are only ever added.
     */
    static final List<File> album = new ArrayList<>();

    private ScreenCapture() {}

    /** The user allows the capture on the consent screen that activity opened; Android then starts the app's services. */
    public static void allow(Activity activity, Application app) {
        // Consumes the consent request the activity started for result; the activity must have
        // started one, since the entry is used without a null check.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        Binder token = new Binder();
        try {
            Class<?> projection = Class.forName("android.media.projection.IMediaProjection");
            // A dynamic proxy implements the interface: asBinder returns the token, methods
            // returning boolean give false, methods returning int give 0, and every other method
            // gives null.
            Object impl = Proxy.newProxyInstance(projection.getClassLoader(), new Class<?>[] {projection},
                    (self, method, args) -> method.getName().equals("asBinder") ? token
                            : method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null);
            // attachInterface makes the Binder's queryLocalInterface return the proxy, so code
            // turning the binder back into IMediaProjection gets it in-process.
            token.attachInterface((IInterface) impl, projection.getName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent data = new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        // Delivered with RESULT_OK, as when the user allows the capture.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, data);
        // Drains every service the app started while handling the result; each is created and gets
        // one onStartCommand with flags 0 and startId 1, and a class that cannot be loaded is
        // printed and skipped.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                System.out.println("no service " + started.getComponent());
            }
        }
    }

    /** The system mirrors the screen, showing the image file, into the virtual display the app's capture service created. */
    public static void mirror(File screen) throws ReflectiveOperationException {
        Bitmap image = BitmapFactory.decodeFile(screen.getPath());
        if (image == null) throw new IllegalArgumentException("no image " + screen);
        // The capture service's public static field virtualDisplay is read by reflection; it stays
        // null until that service has run and created the display.
        VirtualDisplay display = (VirtualDisplay) Class.forName("com.valmetia.imemodule.screenshot.AiKbMediaProjectionService")
                .getField("virtualDisplay").get(null);
        Surface surface = display == null ? null : display.getSurface();
        // The surface must exist and be valid, or there is nothing to draw into.
        if (surface == null || !surface.isValid()) throw new IllegalStateException("the app created no display to capture into");
        Canvas canvas = surface.lockHardwareCanvas();
        // The source rectangle is null, so the whole image is scaled to fill the display's full
        // width and height.
        canvas.drawBitmap(image, null, new Rect(0, 0, display.getDisplay().getWidth(), display.getDisplay().getHeight()), null);
        surface.unlockCanvasAndPost(canvas);
    }

    /** Puts the image file into the device's media store (the photo album), which the user lets the app read. */
    public static void album(Application app, File image) {
        // Registers MediaStoreProvider under the media store's authority, so media store queries
        // are answered from album.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        album.add(image.getAbsoluteFile());
        // Grants read access for both the newer image permission and the older storage permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The media store's images table: the album's files, oldest first. */
    public static final class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Without a projection the cursor has _ID and DATA; a requested column not handled
            // below is filled with null.
            String[] columns = projection != null ? projection : new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < album.size(); i++) {
                File f = album.get(i);
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    switch (columns[c]) {
                        // _ID is the 1-based position in the album: the third file added has id 3.
                        case MediaStore.Images.Media._ID: row[c] = i + 1L; break;
                        case MediaStore.Images.Media.DATA: row[c] = f.getPath(); break;
                        case MediaStore.Images.Media.DISPLAY_NAME: row[c] = f.getName(); break;
                        case MediaStore.Images.Media.SIZE: row[c] = f.length(); break;
                        // DATE_ADDED is in seconds: a lastModified of 5500 ms gives 5.
                        case MediaStore.Images.Media.DATE_ADDED: row[c] = f.lastModified() / 1000; break;
                        default: row[c] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as PNG, whatever file it refers to.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts, deletes and updates change nothing; only album() fills the table.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
