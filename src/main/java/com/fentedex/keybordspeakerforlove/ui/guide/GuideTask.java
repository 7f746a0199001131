/*
 * Builds the guide screen's character list and tints views, picking one of two jobs by taskId. For
 * taskId 0 it turns a JSON string into a character list, or uses a built-in list of 30 when the
 * string is empty, cannot be parsed, or has a code other than 1. It then marks the default entries
 * as selected, merges them by id into the fragment's selected list, refreshes both adapters and
 * the count label, and schedules the fragment's auto-scroll. Any other taskId tints the TextView
 * passed as the argument. The three fields are set once and only read by run, and all state it
 * changes lives in the fragment and its views.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.entities.GuideCharacterBean;
import com.fentedex.baselib.net.DataService;
import com.valmetia.imemodule.R;
import json.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a taskId with two loosely typed payloads, so one Runnable class serves two unrelated jobs.
 * run casts the payloads according to taskId. A wrong pairing therefore compiles, and fails only
 * when run executes, with a ClassCastException.
 */
public final class GuideTask implements Runnable {
    /**
     * Chooses the branch in run. Only 0 has its own case. Nothing limits the range, so a negative
     * or unknown value takes the tint branch and needs the payloads that branch expects.
     */
    public final int taskId;
    /**
     * Typed as a click listener but used only to carry an object. For task 0 it must be a
     * CharacterSelectFragment. For every other task it must be a View whose context supplies the
     * tint color. No click is dispatched through it in this class.
     */
    public final View.OnClickListener listener;
    /**
     * For task 0 this is a String holding the JSON response, or null or empty to use the built-in
     * list. For the other tasks it is the TextView to tint. Any other type fails with a
     * ClassCastException inside run.
     */
    public final Object argument;

    /**
     * Only stores the three values. Nothing is checked until run casts them. Note the parameter
     * order (listener, argument, taskId), which differs from the field order above.
     */
    public GuideTask(View.OnClickListener listener, Object argument, int taskId) {
        this.taskId = taskId;
        this.listener = listener;
        this.argument = argument;
    }

    /**
     * Runs exactly one branch and returns. Neither branch loops or catches exceptions, except the
     * parse inside parseResponse. Both branches change views and adapters, so this Runnable should
     * run on the main thread, for example when posted to a Handler on the main looper. Android
     * rejects many view changes made from other threads.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            // The steps run in a fixed order: hide loading, pick and parse a source, fall back if
            // needed, preselect defaults, update the label, fill the pending list, then post the
            // scroll. The scroll is posted last so that its 500 ms delay starts only after both
            // adapters have their items.
            case 0:
                // If the listener is not this fragment type, the cast throws a ClassCastException.
                // That happens before hideLoading runs, so the loading state stays visible. Every
                // later step in this case reads and writes fields of this fragment directly.
                CharacterSelectFragment fragment = (CharacterSelectFragment) this.listener;
                int i = CharacterSelectFragment.DEFAULT_MODE;
                // Called before any parsing. The loading indicator is therefore hidden whether the
                // data comes from the response or from the built-in list, and even if a later step
                // in this case throws.
                fragment.hideLoading();
                // One local instance serves both the first parse and the possible fallback parse
                // in this run. It is not stored anywhere and is dropped when run returns.
                GsonUtils gsonUtils = new GsonUtils();
                // The built-in character list is used when the response is empty or not successful
                GuideCharacterBean beansFromString = TextUtils.isEmpty((String) this.argument) ? (GuideCharacterBean) gsonUtils.fromJson("{\n" +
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
                        "}", new GuideCharSetFragment$1().getType()) : parseResponse(gsonUtils, (String) this.argument);
                // A second guard for two cases: a non-empty response that failed to parse
                // (parseResponse returned null), and one that parsed but carries a code other than
                // 1. Example: an argument of {"code":0} parses with code 0, so this branch
                // replaces it with the built-in list. When the first step already chose the
                // built-in list, its code is 1 and this branch is skipped. A response with code 1
                // is kept whatever its result holds.
                if (beansFromString == null || beansFromString.getCode() != 1) {
                    // Parses the built-in list again, this time with the type from
                    // GuideCharSetFragment$3. Unlike parseResponse, this parse catches nothing, so
                    // an exception here propagates out of run. In that case the label, adapters
                    // and scroll below are never updated.
                    beansFromString = (GuideCharacterBean) gsonUtils.fromJson("{\n" +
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
                            "}", new GuideCharSetFragment$3().getType());
                }
                // allCharacters is reassigned to the parsed list before the loop starts, so it
                // always holds the latest result, even when nothing in it is a default. Only
                // entries flagged as default are preselected and merged into selectedCharacters. With
                // the built-in list, 11 of the 30 entries are defaults.
                for (GuideCharacterBean.ResultBean resultBean : fragment.allCharacters = beansFromString.getResult()) {
                    // getIsDefault is read as a boolean, while the JSON literals flag entries with
                    // 1 and 0; the mapping between the two lives in the bean. Entries that are not
                    // defaults are skipped here. Their selected state is whatever parsing
                    // produced, and they reach the screen only through pendingCharacters below.
                    if (resultBean.getIsDefault()) {
                        // The selected state is set on the parsed bean. The same object is what
                        // gets added to selectedCharacters and pendingCharacters below.
                        resultBean.setSelectState(true);
                        // Reset for each default entry, so a match found for one entry does not
                        // stop a later entry from being added.
                        boolean isExist = false;
                        // This is a linear scan by id over the characters already chosen. It does
                        // not break on a match, so it always walks the whole list. The cost is the
                        // number of defaults times the size of selectedCharacters.
                        for (int i2 = 0; i2 < fragment.selectedCharacters.size(); i2++) {
                            // A default already in selectedCharacters, for example from an earlier
                            // run, is not added again. If the parsed list repeats an id, only the
                            // first default with that id is added, although every copy has already
                            // been marked selected above. Example: selected holds id 473 and the
                            // built-in list arrives. 473 is found, the other 10 defaults are
                            // added, and the list grows from 1 to 11.
                            if (fragment.selectedCharacters.get(i2).getId() == resultBean.getId()) {
                                // The flag only turns true inside this loop. Nothing sets it back
                                // to false until the next default entry starts.
                                isExist = true;
                            }
                        }
                        // This block runs once for each newly added default. Starting empty with
                        // the built-in list, that means 11 adapter updates and 11 log lines, each
                        // snapshot one item longer than the one before.
                        if (!isExist) {
                            // Adds the same bean object that came from the parsed list, not a
                            // copy. selectedCharacters and pendingCharacters therefore share
                            // objects, so a later change to one entry's selected state shows in
                            // both lists.
                            fragment.selectedCharacters.add(resultBean);
                            // The adapter receives a fresh copy after each addition. Later changes
                            // to selectedCharacters do not reach the adapter until the next setItems.
                            List<GuideCharacterBean.ResultBean> list = new ArrayList<>(fragment.selectedCharacters);
                            // characterAdapter shows only the chosen characters, while adapter
                            // receives the full pending list further down. It is refreshed here,
                            // inside the loop, rather than once after it.
                            fragment.characterAdapter.setItems(list);
                            // Builds a list holding only the names from the snapshot, so the log
                            // line stays short. The list is discarded after logging.
                            List<String> stringList = new ArrayList<>();
                            // Walks the snapshot rather than selectedCharacters, so the logged
                            // names match exactly what characterAdapter has just received.
                            for (GuideCharacterBean.ResultBean item : list) {
                                // A bean without a name adds a null element here. Nothing filters
                                // it out before the list is serialized.
                                stringList.add(item.getName());
                            }
                            // Logs the names in their current order, which is the order in which
                            // items were added to selectedCharacters.
                            androidx.appcompat.app.ErrorReporter.log("addChoseItem 集合的顺序 = " + DataService.getGson().toJson(stringList));
                        }
                    }
                }
                // The count comes from selectedCharacters after the merge, so it includes characters
                // chosen before this run. Starting empty and using the built-in list, the label
                // reads 11.
                fragment.binding.setTvDateNext.setText("继续（已选" + fragment.selectedCharacters.size() + "个人设）");
                // Appends every parsed entry, defaults included, with no id check, unlike the
                // merge above. The pending list is not cleared first, so anything it held before
                // this run stays in front of the new entries. With the built-in list and an empty
                // start, it ends with 30 entries, 11 of them marked selected.
                fragment.pendingCharacters.addAll(fragment.allCharacters);
                // Passes the field itself rather than a new ArrayList as was done for
                // characterAdapter. Whether the adapter keeps its own copy is decided inside the
                // adapter.
                fragment.adapter.setItems(fragment.pendingCharacters);
                // Posted last, after both adapters have their items, and delayed by 500 ms. Each
                // run of task 0 posts autoScrollTask again, and this code does not remove an
                // earlier pending post first.
                fragment.handler.postDelayed(fragment.autoScrollTask, 500L);
                // Ends task 0, so control never falls into the tint branch.
                return;
            // Every taskId other than 0 lands here. The listener must be an AiKeyboardTabLayout
            // (a View) and the argument a TextView. The view's background is tinted with a single
            // color from that layout's context.
            default:
                ((TextView) this.argument).setBackgroundTintList(ColorStateList.valueOf(((View) this.listener).getContext().getColor(R.color.color_BFD5FE)));
                // ColorStateList.valueOf wraps one color for every state, so pressed, focused and
                // normal states all get the same tint. Context.getColor(int) needs API level 23 or
                // later. Only the background tint changes; the text and the view's other
                // properties stay as they are.
                return;
        }
    }

    /**
     * Wraps the only parse of text that comes from outside, turning any RuntimeException thrown by
     * fromJson into null. The caller treats null like a response whose code is not 1 and switches
     * to the built-in list. Throwables that are not RuntimeException are not caught and still
     * propagate.
     */
    private static GuideCharacterBean parseResponse(GsonUtils gsonUtils, String json) {
        try {
            // The type from GuideCharSetFragment$2 tells gsonUtils what to build, and the cast
            // assumes fromJson returns a GuideCharacterBean for it. JSON that parses but has a
            // code other than 1 is returned unchanged, and the caller's code check handles it.
            return (GuideCharacterBean) gsonUtils.fromJson(json, new GuideCharSetFragment$2().getType());
        } catch (RuntimeException e) {
            // Null here means the response gave no usable bean. The caller replaces it before the
            // loop, so the loop never sees it.
            return null;
        }
    }
}
