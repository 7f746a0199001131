package com.fentedex.keybordspeakerforlove.ui.zenvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import app.zenvetro.ui.ZenveTroFragment;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.MainV2Activity;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import start.BackendRunner;
import start.Device;

/** The ZenveTro tab: a picked chat screenshot is audited, uploaded and answered; the reply shows and is kept in history. */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotReplyTest {

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        AppConfig.getConfigPrefs().edit().clear().commit();
        Device.online(RuntimeEnvironment.getApplication());
        ShadowChoreographer.setPaused(true); // the pages' endless animations draw only as the clock moves
    }

    /** A chat screenshot: a grey background with the other person's bubble left and the user's right. */
    static File chatScreenshot() throws Exception {
        Bitmap b = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(0xFFEDEDED);
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        c.drawRect(40, 120, 340, 190, p);
        p.setColor(0xFF95EC69);
        c.drawRect(200, 260, 500, 330, p);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void aPickedScreenshotIsAnsweredAndKept() throws Exception {
        LoginTest.logIn(null);
        MainV2Activity main = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        main.findViewById(R.id.home_icon).performClick(); // the ZenveTro tab
        LoginTest.later(2000);
        ZenveTroFragment zenveTro = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof ZenveTroFragment) zenveTro = (ZenveTroFragment) f;
        assertNotNull(zenveTro);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        zenveTro.pickImageButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the picture selector was opened", picker);

        LocalMedia media = new LocalMedia();
        media.setPath(Uri.fromFile(chatScreenshot()).toString());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(List.of(media))));
        LoginTest.later(4000);
        Intent reply = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (AiKbBornZenveTroActivityV2.class.getName().equals(i.getComponent().getClassName())) reply = i;
        }
        assertNotNull("audited, uploaded and handed to the reply page", reply);

        AiKbBornZenveTroActivityV2 page = Robolectric.buildActivity(AiKbBornZenveTroActivityV2.class, reply).setup().get();
        LoginTest.later(8000);
        assertTrue(page.answerPrintView.isShown());
        List<String> texts = new ArrayList<>();
        collect(page.answerPrintView, texts);
        assertTrue("a reply shown: " + texts, texts.stream().anyMatch(t -> t.length() > 4));
        assertEquals(1, page.getDao().loadAll().size());
        assertEquals(page.screenShotUrl, page.getDao().loadAll().get(0).getScreenShotUrl());
    }

    static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
}
