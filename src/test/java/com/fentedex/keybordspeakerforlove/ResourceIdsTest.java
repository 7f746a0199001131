/*
 * Runs under plain Robolectric with a bare Application and checks three things: that app_name has
 * a fixed resource id, that the library's R class gives it the same id, and that the id resolves
 * to the app's name text.
 */
package com.fentedex.keybordspeakerforlove;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build pins each resource that res defines to the id the first commit's R$ files give it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    @Test
    public void definedResourceKeepsItsRecoveredId() {
        assertEquals(0x7f130028, R.string.app_name);
        // Both R classes must point to one resource, so code using either one gets the same
        // string.
        assertEquals(R.string.app_name, com.fentedex.baselib.R.string.app_name);
        assertEquals("AI恋爱键盘", RuntimeEnvironment.getApplication().getString(0x7f130028));
    }
}
