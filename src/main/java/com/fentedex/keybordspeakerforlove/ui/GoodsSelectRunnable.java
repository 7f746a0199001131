/*
 * Runs one of three deferred UI jobs on a target object, picked by an integer code fixed when the
 * runnable is built. Code 0 turns a JSON character list into a comma-separated string of default
 * character ids and hands it to the home-page fragment's callback, using a built-in list when the
 * given JSON is empty, unparsable or not marked successful. Code 1 pushes a goods item's agreement
 * flag and the activity's pay type into the payment bottom view. Any other code walks the tab
 * layout's tab views and posts one task per tab to the layout's handler: a highlight-style task
 * for the chosen tab and a different task for every other tab.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;


import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.entities.GuideCharacterBean;
import com.fentedex.keybordspeakerforlove.ui.guide.GuideTask;
import com.valmetia.imemodule.view.AiKeyboardTabLayout;

import app.task.ToastTintTask;
import json.GsonUtils;

import java.util.ArrayList;

/**
 * Carries a target, an argument and an action code so that one Runnable class can serve three call
 * sites. The runtime types of target and argument must match what the chosen branch casts them to;
 * a mismatch fails with ClassCastException when run() executes, not when the object is built.
 */
public final class GoodsSelectRunnable implements Runnable {
    // Selects which of the three jobs run() performs
    public final int action;
    /**
     * The object the job acts on, typed only as a click listener. Branch 0 casts it to
     * AiKbHomePageFragment, branch 1 to VipPayActivity, and every other code to
     * AiKeyboardTabLayout, so callers must pass the matching concrete class.
     */
    public final View.OnClickListener target;
    /**
     * Per-job input whose type also depends on the action: a JSON String for 0 (null or empty is
     * allowed and selects the built-in list), a GoodsEntity for 1 (must be non-null, since its
     * field is read directly), and a TextView for the tab branch.
     */
    public final Object argument;

    /**
     * The argument order is target, argument, then action, while the fields are declared in a
     * different order, so callers must follow this signature rather than the field layout. Nothing
     * is checked here, so a wrong pairing only fails later in run().
     */
    public GoodsSelectRunnable(View.OnClickListener target, Object argument, int action) {
        // Stored as a final field, so one instance always repeats the same job each time it runs.
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Does all of its work on whatever thread runs it and returns after a single branch. The tab
     * branch does not touch the tab views itself; it only queues further tasks on the layout's
     * handler.
     */
    @Override
    public final void run() {
        // Declared outside the switch but only assigned and read in branch 0, where it ends up
        // holding the parsed response or the parsed built-in list.
        GuideCharacterBean guideCharacterBean;
        // Starts true and stays true unless branch 1 finds a non-zero agreement flag on the goods
        // item.
        boolean wxPayState = true;
        // Loop index shared by the switch; only branch 0 uses it, to walk the filtered default
        // list from position zero.
        int i = 0;
        // Each case ends with return, so exactly one job runs per call and no case falls through
        // into the next.
        switch (this.action) {
            // Character-list job: choose the JSON source, parse it, keep only the default entries,
            // join their ids, and deliver the string to the fragment.
            case 0:
                // Casting before any parsing means a wrong target type fails before the JSON is
                // read.
                AiKbHomePageFragment aiKbHomePageFragment = (AiKbHomePageFragment) this.target;
                // May be null or empty; both cases are caught by TextUtils.isEmpty below.
                String json = (String) this.argument;
                int unusedFragmentIndex = AiKbHomePageFragment.UNUSED_INDEX;
                // One parser instance serves both the response and any fallback to the built-in
                // list in this run.
                GsonUtils gsonUtils = new GsonUtils();
                // Built-in character list, used when no response is given or its code is not 1
                String defaultJson = "{\n" +
                        "  \"code\": 1,\n" +
                        "  \"msg\": null,\n" +
                        "  \"enMsg\": null,\n" +
                        "  \"result\": [\n" +
                        "    {\n" +
                        "      \"id\": 473,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"撩女生\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 497,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"热聊升温\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 493,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"幽默搞笑\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 472,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"暧昧拉扯\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 496,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"引导高手\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 469,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"职场高情商\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 482,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"风流才子\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 492,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"暖男\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 480,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"浪漫情话\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 478,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"热烈深情\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 487,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"霸道总裁\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 470,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"反PUA\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 468,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"向上管理\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 494,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"破冰大师\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 486,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"温柔大叔\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 495,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"花式邀约\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 471,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"甩锅高手\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 474,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"调教女友\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 476,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"纯爱战神\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 477,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"舔狗\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 485,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"阴阳家\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 479,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"真情告白\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 481,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"灵魂夜聊\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 475,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"弟弟系男友\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 483,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"画饼大师\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 484,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"万能敷衍\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 488,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"文艺青年\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 489,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"成功人士\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 490,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"时尚达人\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 491,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"二次元宅男\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    }\n" +
                        "  ]\n" +
                        "}";
                    // TextUtils.isEmpty is true for both null and a zero-length string, so either
                    // one goes straight to the built-in list without attempting a parse.
                    if (TextUtils.isEmpty(json)) {
                        // The built-in list is parsed without a try block, so this step relies on
                        // that text always being valid for the bean type.
                        guideCharacterBean = (GuideCharacterBean) gsonUtils.fromJson(defaultJson, new AiKbHomePageFragment$3().getType());
                    } else {
                        // Holds the parsed response, or null when parsing threw, so that a single
                        // check below can cover both a bad parse and a failed response.
                        GuideCharacterBean parsedBean;
                        // Parse failures in the JSON library surface as runtime exceptions, so
                        // catching RuntimeException turns malformed input into the fallback path
                        // instead of crashing this task.
                        try {
                            // Uses its own type-token object, which should describe the same bean
                            // type as the fallback parses so both results can be handled
                            // identically.
                            parsedBean = (GuideCharacterBean) gsonUtils.fromJson(json, new AiKbHomePageFragment$4().getType());
                        } catch (RuntimeException e) {
                            // Any runtime failure during parsing, whatever its cause, is reduced
                            // to null here and handled by the check that follows.
                            parsedBean = null;
                        }
                        // Falls back when parsing failed or the response code is anything other
                        // than 1. For example, a response that parses fine but carries code 0 is
                        // discarded entirely and the built-in list is used in its place.
                        if (parsedBean == null || parsedBean.getCode() != 1) {
                            // Re-parses the built-in list on every fallback, so each run gets a
                            // fresh bean rather than a shared one.
                            parsedBean = (GuideCharacterBean) gsonUtils.fromJson(defaultJson, new AiKbHomePageFragment$5().getType());
                        }
                        // From here on both sources are treated the same; later steps cannot tell
                        // whether the list came from the response or the built-in text.
                        guideCharacterBean = parsedBean;
                    }
                    // Raw list that collects only the entries passing the default test, keeping
                    // their original order in the result list.
                    ArrayList arrayList = new ArrayList();
                    // Iterates over whatever list getResult returns, in order, so the id order in
                    // the final string follows the order of the JSON array.
                    for (GuideCharacterBean.ResultBean resultBean : guideCharacterBean.getResult()) {
                        // Keeps an entry only when getIsDefault reports true. For instance, if
                        // that getter is true exactly for entries marked 1, the built-in list
                        // keeps eleven of its thirty entries: the first ten plus the one with id
                        // 483.
                        if (resultBean.getIsDefault()) {
                            arrayList.add(resultBean);
                        }
                    }
                    // Builds the comma-joined id string; it stays empty when no entry qualifies,
                    // and that empty string is still passed to the callback.
                    StringBuilder sb = new StringBuilder();
                    // Walks the filtered list by index using the counter declared before the
                    // switch, which starts at zero.
                    while (i < arrayList.size()) {
                        // String.valueOf turns the id into text whatever its declared type, so a
                        // null boxed id would appear as the text null.
                        String id = String.valueOf(((GuideCharacterBean.ResultBean) arrayList.get(i)).getId());
                        // A comma goes before every id except the first, because the builder is
                        // empty only on the first pass; this avoids both a leading and a trailing
                        // comma.
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        // Worked example: ids 473 then 497 produce "473" on the first pass and
                        // "473,497" on the second; with the built-in list and the filter
                        // assumption above, the result is
                        // "473,497,493,472,496,469,482,492,480,478,483".
                        sb.append(id);
                        // Advancing here after the append keeps the loop bounded by the filtered
                        // list's size.
                        i++;
                    }
                    // The fragment's callback is the only consumer of this job's result; it
                    // receives the joined string, which may be empty, and runs synchronously on
                    // this thread.
                    aiKbHomePageFragment.characterIdsCallback.onResult(sb.toString());
                    // Ends the run here; without it control would fall into the payment case and
                    // fail on the cast of the fragment.
                    return;
            // Payment-view job: reads the goods item's agreement flag and the activity's current
            // pay type, then updates the bottom view in two calls.
            case 1:
                // The target must be the payment activity, whose binding and pay type field are
                // read below.
                VipPayActivity vipPayActivity = (VipPayActivity) this.target;
                // Must be a non-null goods item; its agreement flag is read directly with no null
                // check.
                GoodsEntity goodsEntity = (GoodsEntity) this.argument;
                int unusedActivityIndex = VipPayActivity.UNUSED_INDEX;
                // Logs a fixed label followed by the activity's current pay type through the
                // ErrorReporter helper before the view is updated.
                androidx.appcompat.app.ErrorReporter.log("直接去支付 = " + vipPayActivity.payType);
                // Any non-zero agreement value turns the wx pay state off. For example, an
                // isAgreement of 1 yields false, while 0 leaves the default true in place.
                if (goodsEntity.isAgreement != 0) {
                    wxPayState = false;
                }
                // Pushes the derived flag first, so the bottom view receives the wx pay state
                // before it receives the pay type.
                vipPayActivity.binding.bottomView.setWxPayState(wxPayState);
                // Pushes the activity's current pay type unchanged; this job neither reads nor
                // changes the goods item's price or any other field.
                vipPayActivity.binding.bottomView.setPayType(vipPayActivity.payType);
                // Returns so that the tab-layout branch below does not also run for this action.
                return;
            // Every action other than 0 or 1 lands here, so any unexpected code is treated as a
            // tab-layout job and cast accordingly.
            default:
                // The target must be the tab layout, whose tab view map and handler are both used
                // below.
                AiKeyboardTabLayout aiKeyboardTabLayout = (AiKeyboardTabLayout) this.target;
                // The tab view to mark as chosen; it is compared by reference, not by text or
                // content.
                TextView textView = (TextView) this.argument;
                // Visits each key of the tab view map in whatever order that map's key set yields,
                // posting one task per non-null key.
                for (Integer num : aiKeyboardTabLayout.tabViews.keySet()) {
                    // Null keys are skipped, so an entry stored under a null key never gets a task
                    // posted for it.
                    if (num == null) {
                        continue;
                    } else {
                        // Looks the view up again by key; if a key maps to null, the identity
                        // check below fails unless the argument is also null.
                        TextView tabView = aiKeyboardTabLayout.tabViews.get(num);
                        // Identity comparison: only the exact same TextView instance counts as the
                        // chosen tab, even if another tab shows the same text.
                        if (tabView == textView) {
                            // Posts rather than runs the task, so it executes later on the
                            // handler's looper after this loop finishes, with the chosen tab and
                            // code 1.
                            aiKeyboardTabLayout.handler.post(new GuideTask(aiKeyboardTabLayout, textView, 1));
                        } else {
                            // Every other tab gets a task with code 2; these are queued in
                            // iteration order alongside the chosen tab's task, so their relative
                            // order follows the map's key order.
                            aiKeyboardTabLayout.handler.post(new ToastTintTask(2, aiKeyboardTabLayout, tabView));
                        }
                    }
                }
                // All of this branch's work happens later in the posted tasks; returning here only
                // ends the scheduling pass.
                return;
        }
    }
}
