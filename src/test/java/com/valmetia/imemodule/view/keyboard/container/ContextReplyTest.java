/*
 * Logs in, shows the keyboard on a plain chat field and opens the reply helper's context-reply
 * view in setUp. Each test then feeds in a chat picture, either through the screen-capture consent
 * path or through the album picker. The chatImage method draws a synthetic chat screenshot. The
 * shared assertion waits for the server's answers, checks three replies and three marked bubbles,
 * then taps one reply and expects its text in the field. The static chatImage overload takes any
 * size and set of bubbles.
 */
package com.valmetia.imemodule.view.keyboard.container;

import static com.fentedex.keybordspeakerforlove.ui.LoginTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.EditText;
import com.fentedex.baselib.ui.SelectPictureActivity;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import com.valmetia.imemodule.screenshot.MediaProjectionActivity;
import com.valmetia.imemodule.view.AiKbContextPrinterContainer;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;
import com.valmetia.imemodule.view.widget.scanshowback.AiKbShowBackImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendRunner;
import start.Device;
import start.KeyboardHost;
import start.ScreenCapture;

/**
 * The keyboard's context reply (上下文回复) after the reply helper, in another app's chat field: a chat's image,
 * captured from the screen or picked from the album, is read for its bubbles and replies are offered; a tapped
 * reply is typed.
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi") // a phone-sized screen, so the AI panel has room for its replies
public class ContextReplyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private KeyboardHost keyboard;
    private EditText field;

    @Before
    public void setUp() throws Exception {
        BackendRunner.server().reset();
        Device.online(app);
        LoginTest.logIn(null); // this channel asks for a login before the AI functions
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get(); // another app's chat field
        field = new EditText(chat);
        chat.setContentView(field);
        field.requestFocus();
        keyboard = KeyboardHost.show(chat);
        shadowOf(Looper.getMainLooper()).idle();
        keyboard.key("帮你回");
        // Each pause lets the tapped tab or view load before the next key is looked up by its
        // label.
        later(3000);
        keyboard.key("上下文回复");
        later(3000);
    }

    @After
    public void tearDown() {
        if (keyboard != null) keyboard.close();
    }

    /** A chat's picture: the other person's two white bubbles on the left, the user's green one on the right. */
    private File chatImage() throws Exception {
        // The picture is 1080 by 2400. Its white bubbles span x 60 to 620 and 60 to 700, and its
        // green bubble spans x 460 to 1020. Sorted by top, they alternate: white at 40, green at
        // 130, white at 220.
        return chatImage(app, 1080, 2400, new int[][] {{60, 40, 620, 110}, {60, 220, 700, 290}}, new int[][] {{460, 130, 1020, 200}});
    }

    /** A chat's picture of the given size, saved as chat.png: grey, with white bubbles and green ones (left, top, right, bottom). */
    public static File chatImage(Context context, int width, int height, int[][] white, int[][] green) throws Exception {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The background is light grey and the user's bubbles are rgb(149, 236, 105), so the three
        // colours are distinct.
        c.drawColor(Color.rgb(237, 237, 237));
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        // Each int array is read as left, top, right, bottom.
        for (int[] r : white) c.drawRect(r[0], r[1], r[2], r[3], p);
        p.setColor(Color.rgb(149, 236, 105));
        for (int[] r : green) c.drawRect(r[0], r[1], r[2], r[3], p);
        // The file is always named chat.png in the cache directory, so a later call overwrites the
        // previous picture.
        File f = new File(context.getCacheDir(), "chat.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The replies read the bubbles (two of the other person's, one of the user's); a tapped one is typed. */
    private void assertRepliesOfferedAndOneTyped() throws Exception {
        // The long wait covers the coordinate request and every streamed reply.
        later(20000);
        assertTrue(BackendRunner.server().calls().contains("/kbapp/getCoordinateInfo"));
        AiKbZenveTroContainerV2 panel = KeyboardPanelHost.getInstance().getZenveTroContainer();
        assertEquals(3, panel.getPrintView().printers.size()); // all the replies arrived
        AiKbShowBackImageView boxes = panel.getScannerShowBackView().imageView;
        // Five frames are drawn on a throwaway canvas to advance the marking animation, so
        // visibleCount includes the last box too.
        for (int frame = 0; frame < 5; frame++) boxes.draw(new Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888)));
        assertEquals(3, boxes.visibleCount); // each bubble found is marked on the screenshot, the last one too
        AiKbContextPrinterContainer reply = panel.getPrintView().printers.get("70");
        // The prefix counts follow the picture: two white bubbles from the other person and one
        // green bubble from the user.
        assertTrue(reply.getAnswerContent(), reply.getAnswerContent().startsWith("TA发了2条、你回了1条"));
        reply.performClick();
        later(1000);
        assertEquals(reply.getAnswerContent(), field.getText().toString());
    }

    @Test
    public void aCapturedScreenIsReadAndItsRepliesOffered() throws Exception {
        keyboard.key("截屏并生成");
        // 截屏并生成 starts the capture consent activity, which is built from the started intent.
        Intent capture = shadowOf(app).getNextStartedActivity();
        Activity consent = Robolectric.buildActivity(MediaProjectionActivity.class, capture).setup().get();
        ScreenCapture.allow(consent, app); // the user allows the capture
        // After consent, the short wait lets capture start before the mirrored screen shows the
        // chat picture.
        later(500);
        ScreenCapture.mirror(chatImage()); // the screen shows the chat
        assertRepliesOfferedAndOneTyped();
    }

    @Test
    public void aPictureFromTheAlbumIsReadAndItsRepliesOffered() throws Exception {
        // The picture goes into the album before the picker opens, so it is the first item listed.
        ScreenCapture.album(app, chatImage());
        keyboard.key("上传截图");
        Intent select = shadowOf(app).getNextStartedActivity();
        SelectPictureActivity album = Robolectric.buildActivity(SelectPictureActivity.class, select).setup().get();
        later(1000);
        // The first picture's check view selects it, and the confirm button sends it for reading.
        album.binding.recyclerViewPicture.getChildAt(0).findViewById(com.fentedex.baselib.R.id.view_click_check).performClick();
        album.confirmButton.performClick();
        assertRepliesOfferedAndOneTyped();
    }
}
