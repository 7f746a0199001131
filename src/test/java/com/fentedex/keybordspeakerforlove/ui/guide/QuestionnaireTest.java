package com.fentedex.keybordspeakerforlove.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.fentedex.baselib.entities.GuideCharacterBean;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.GuideLoadActivity;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import com.fentedex.keybordspeakerforlove.ui.SecondGuideActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import start.BackendRunner;
import start.Device;

/** The questionnaire's 11 pages, answered in turn, end on GuideLoadActivity with the answers on the server. */
@RunWith(BackendRunner.class)
public class QuestionnaireTest {
    SecondGuideActivity guide;

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        Device.online(RuntimeEnvironment.getApplication());
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** The page shown: the guide's page at its current position. */
    Fragment page() {
        Class<?> shown = guide.guidePages.get(guide.currentPosition);
        for (Fragment f : guide.getSupportFragmentManager().getFragments()) if (f.isVisible() && f.getClass() == shown) return f;
        throw new AssertionError("page " + (guide.currentPosition + 1) + " not shown");
    }

    /** Taps the control of the page shown once the page's animations show it, then lets the guide move on. */
    Fragment tap(int id) throws InterruptedException {
        View v = page().requireView().findViewById(id);
        assertNotNull(guide.getResources().getResourceEntryName(id) + " on page " + (guide.currentPosition + 1), v);
        for (int i = 0; i < 60 && !(v.isShown() && v.hasOnClickListeners()); i++) LoginTest.later(1000);
        v.performClick();
        LoginTest.later(2000);
        return page();
    }

    @Test
    public void answeringEveryPageEndsOnTheLoadingScreenWithTheAnswersSaved() throws Exception {
        guide = Robolectric.buildActivity(SecondGuideActivity.class).setup().get();
        LoginTest.later(1000);
        tap(R.id.rb_man);
        ContentGuideFragment birthday = (ContentGuideFragment) page();
        birthday.binding.datePicker.onDateSelectedListener.onDateSelected(1995, 6, 15); // as the wheels report a pick
        Fragment p = tap(R.id.set_tv_date_next);
        for (int id : new int[]{R.id.tv_correct, R.id.button1, R.id.tv_correct, R.id.button1, R.id.tv_correct, R.id.button1, R.id.tv_correct}) {
            p = tap(id);
        }
        assertEquals(GuideCharacterSettingFragment.class, p.getClass());
        assertEquals("10/11", ((android.widget.TextView) guide.findViewById(R.id.tv_page_page)).getText().toString());

        // page 10: the user's characters start chosen; dropping the first one saves the rest
        GuideCharacterSettingFragment setting = (GuideCharacterSettingFragment) p;
        List<Integer> kept = new ArrayList<>();
        for (GuideCharacterBean.ResultBean c : setting.chosen()) kept.add(c.getId());
        assertTrue(kept.size() > 1);
        assertEquals(BackendRunner.server().boundCharacters(), kept);
        int first = setting.adapter.items.indexOf(setting.chosen().get(0));
        setting.characterList.findViewHolderForAdapterPosition(first).itemView.performClick();
        LoginTest.later(500);
        kept.remove(0);
        CharacterSelectFragment picker = (CharacterSelectFragment) tap(R.id.set_tv_date_next);
        assertEquals(kept, BackendRunner.server().boundCharacters());

        // page 11: the picker starts from what page 10 kept and binds it
        LoginTest.later(2000);
        assertEquals(kept.size(), picker.selectedCharacters.size());
        picker.binding.setTvDateNext.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuideLoadActivity.class.getName(), next.getComponent().getClassName());
        LoginTest.later(2000);
        assertEquals("1995-6-15", BackendRunner.server().userInfo("birthday"));
        assertEquals(kept.size(), BackendRunner.server().boundCharacters().size());
        assertTrue(BackendRunner.server().calls().contains("/kbapp/userGuideBindCharactersv2"));
    }
}
