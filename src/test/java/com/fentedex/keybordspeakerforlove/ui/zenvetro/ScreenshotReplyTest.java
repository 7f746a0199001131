package com.fentedex.keybordspeakerforlove.ui.zenvetro;

import static com.fentedex.keybordspeakerforlove.ui.LoginTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.init.AppInitializer;
import app.zenvetro.ui.ZenveTroFragment;
import com.fentedex.baselib.entities.ZenveTroDbEntity;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.MainV2Activity;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import com.luck.picture.lib.entity.LocalMedia;
import com.valmetia.imemodule.view.keyboard.container.ContextReplyTest;
import java.time.Duration;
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
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        AppConfig.getConfigPrefs().edit().clear().commit();
        Device.online(app);
        // the pages' endless animations (scanner, Lottie) draw one frame per 16 ms of the clock, as on a phone
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        AppInitializer.onProtocolAgreed(); // the user agreed on the splash screen
    }

    /** The activity of the given class once the app has started it (built as Android would), waiting for it up to a minute. */
    private <T extends Activity> T started(Class<T> cls) throws InterruptedException {
        for (int t = 0; t < 60000; t += 500) {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (cls.getName().equals(i.getComponent().getClassName())) return Robolectric.buildActivity(cls, i).setup().get();
            }
            later(500);
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    @Test
    public void aPickedScreenshotIsAnsweredShownAndKeptInHistory() throws Exception {
        LoginTest.logIn(null);
        MainV2Activity main = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        later(1000);
        main.findViewById(R.id.home_icon).performClick(); // the ZenveTro tab
        ZenveTroFragment zenveTro = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof ZenveTroFragment) zenveTro = (ZenveTroFragment) f;
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        zenveTro.pickImageButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia(); // PictureSelector's result
        // a chat screenshot: the other person's bubble left, the user's right
        media.setPath(Uri.fromFile(ContextReplyTest.chatImage(app, 540, 960, new int[][] {{40, 120, 340, 190}}, new int[][] {{200, 260, 500, 330}})).toString());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(List.of(media))));

        AiKbBornZenveTroActivityV2 page = started(AiKbBornZenveTroActivityV2.class); // audited and uploaded
        for (int t = 0; t < 60000 && page.getDao().count() == 0; t += 500) later(500); // printed, then saved
        assertTrue(page.answerPrintView.isShown());
        assertEquals(3, page.answerPrintView.printers.size());
        String reply = page.answerPrintView.printers.get("70").getAnswerContent();
        assertTrue("read from the image's bubbles: " + reply, reply.startsWith("TA发了1条、你回了1条"));

        zenveTro.historyButton.performClick();
        AiKbZenveTroHistoryActivity history = started(AiKbZenveTroHistoryActivity.class);
        assertEquals(1, history.adapter.getItemCount());
        assertEquals(page.screenShotUrl, ((ZenveTroDbEntity) history.adapter.items.get(0)).getScreenShotUrl());
        later(500); // laid out
        ((RecyclerView) history.findViewById(R.id.recycler_view_history)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AiKbBornZenveTroActivityV2 reopened = started(AiKbBornZenveTroActivityV2.class); // the row reopened
        assertEquals(3, ((ViewGroup) reopened.answerPrintView.binding.view).getChildCount());
    }
}
