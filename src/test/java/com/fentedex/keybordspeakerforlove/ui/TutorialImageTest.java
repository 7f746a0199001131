package com.fentedex.keybordspeakerforlove.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.entities.AiKbLoveTutorialEntity;
import com.fentedex.keybordspeakerforlove.widgets.AiKbTutorialImageView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.BackendRunner;
import start.Device;

/** A tutorial's images: the first two are free, from the third on a non-VIP user sees the lock and the pay page. */
@RunWith(BackendRunner.class)
public class TutorialImageTest {

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        AppConfig.getConfigPrefs().edit().clear().commit();
        Device.online(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theThirdImageIsLockedForANonVipUser() throws Exception {
        AiKbLoveTutorialEntity tutorial = new AiKbLoveTutorialEntity();
        tutorial.id = 11;
        tutorial.type = 2;
        tutorial.describe = "三招告别冷场";
        tutorial.authorName = "恋爱小课堂";
        tutorial.width = 720;
        tutorial.high = 1280;
        tutorial.materialsUrlList = new ArrayList<>();
        for (int i = 1; i <= 4; i++) tutorial.materialsUrlList.add(ApiConstant.IMG_URL + "/tutorial/11_" + i + ".png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiKbTutorialImageActivity.class)
                .putExtra("KEY_BUNDLE_DATA", tutorial);
        AiKbTutorialImageActivity page = Robolectric.buildActivity(AiKbTutorialImageActivity.class, intent).setup().get();

        List<Integer> locks = new ArrayList<>();
        List<Integer> images = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            page.pager.setCurrentItem(i);
            LoginTest.later(500);
            locks.add(((AiKbTutorialImageView) page.adapter.views.get(i)).vipGroup.getVisibility());
            images.add(((AiKbTutorialImageView) page.adapter.views.get(i)).tutorialImage.getVisibility());
        }
        assertEquals(List.of(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE), locks);
        assertEquals("each page shows its picture", List.of(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE), images);
        assertTrue(BackendRunner.server().calls().contains("/tutorial/11_3.png"));

        ((AiKbTutorialImageView) page.adapter.views.get(2)).unlockButton.performClick();
        LoginTest.later(1000);
        assertEquals(VipTwoPayActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BackendRunner.server().calls().contains("/kbapp/notVipClik"));
    }
}
