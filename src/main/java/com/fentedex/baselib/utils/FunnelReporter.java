/*
 * Reports conversion-funnel steps: each funnel id maps to an ordered list of event ids, and a step
 * is named by its index in that list. A step is sent only when the user's reportState is 1 and its
 * event id is not yet in the comma-separated funnelEventReported string. It is then recorded, the
 * config is saved, an analytics event is logged and the id is sent to the funnel endpoint
 * asynchronously. The chained variants also require that a step above index 0 has its parent step
 * recorded, and the count-based helpers turn usage counters into step indexes.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import app.init.AppInitializer;
import com.fentedex.baselib.utils.AppConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 转化率漏斗事件上报辅助类
 */
public final class FunnelReporter {

    /**
     * Set once by getInstance's double-checked lock; volatile lets other threads see the fully
     * built instance.
     */
    public static volatile FunnelReporter instance = null;

    public FunnelReporter() {
    }

    /**
     * 转化率漏斗 id
     */
    public static String funnelId2038 = "2038";
    public static String funnelId2034 = "2034";
    public static String funnelId2028 = "2028";
    public static String funnelId2027 = "2027";
    public static String funnelId2026 = "2026";
    public static String funnelId2006 = "2006";
    public static String funnelId2005 = "2005";
    public static String funnelId2001 = "2001";
    public static String funnelId2000 = "2000";
    public static String funnelId1999 = "1999";
    public static String funnelId1992 = "1992";
    public static String funnelId1976 = "1976";
    public static String funnelId1955 = "1955";
    public static String funnelId1954 = "1954";

    public static String getFunnelId1955() {
        return funnelId1955;
    }

    public static String getFunnelId1976() {
        return funnelId1976;
    }
    public static String funnelId1872 = "1872";
    /**
     * Static fields initialize in text order, so the alias fields below read funnelId1863 and the
     * others after those are set. They copy the string at class load, so assigning a funnelId
     * field later does not change an alias.
     */
    public static String funnelId1863 = "1863";

    /** Funnel of the keyboard's context reply (reply to a chat screenshot). */
    public static String CONTEXT_REPLY = funnelId2005;
    /** Funnel of uploading a chat screenshot from the keyboard. */
    public static String UPLOAD_SHOT = funnelId2006;
    /** Funnel of sending a generated reply from the keyboard. */
    public static String SEND_MESSAGE = funnelId2034;
    /** Funnel of the keyboard's opening lines. */
    public static String DEFAULT_KEY = funnelId1999;
    public static String funnelId1862 = "1862";
    public static String funnelId1786 = "1786";
    public static String funnelId1785 = "1785";
    public static String funnelId1784 = "1784";
    public static String funnelId1783 = "1783";
    public static String funnelId1782 = "1782";
    public static String funnelId1781 = "1781";
    public static String funnelId1780 = "1780";
    public static String funnelId1779 = "1779";
    public static String funnelId1778 = "1778";
    public static String funnelId1777 = "1777";
    public static String funnelId1776 = "1776";
    public static String funnelId1775 = "1775";

    /** Funnel of a virtual chat's first uses (steps 3..5 = first, second, third reply asked). */
    public static String funnelIdVirtualChatUse = funnelId1863;
    /** Funnel counting the free chats used (step = distance of the free count from 4). */
    public static String funnelIdChatCount = funnelId1775;
    /** Funnel of trying the keyboard from the home page (step 1 = try button tapped). */
    public static String TRY_KEYBOARD = funnelId1992;
    /** Funnel of the first-run guide (step 3 = back on the main page after the guide). */
    public static String GUIDE_RESULT = funnelId1776;
    /** Funnel of a free user's chat (step 2 = chat left, the pay page follows). */
    public static String CHAT_EXIT = funnelId1872;

    /**
     * Maps a funnel id to its event ids in step order. Array order is step order, not numeric
     * order: funnel 1955 has 26439 at index 3, between 26061 and 26062.
     */
    public final HashMap<String, int[]> funnelEventIds = new HashMap<>();

    {
        // Runs for each new instance; getInstance makes only one, so through it the table is built
        // once.
        funnelEventIds.put(funnelId2038, new int[]{26780, 26781, 26782, 26783, 26784, 26785, 26787, 26788, 26789});

        funnelEventIds.put(funnelId2034, new int[]{26750, 26751, 26752, 26753, 26754, 26755, 26756, 26757, 26758, 26759});

        funnelEventIds.put(funnelId2028, new int[]{26713, 26714});

        funnelEventIds.put(funnelId2027, new int[]{26707, 26708, 26709, 26710, 26711, 26712});

        funnelEventIds.put(funnelId2026, new int[]{26701, 26702, 26703, 26704, 26705});

        funnelEventIds.put(funnelId2006, new int[]{26542, 26543, 26544, 26547, 26545, 26546, 26548, 26549, 26550, 26551});

        funnelEventIds.put(funnelId2005, new int[]{26533, 26534, 26535, 26536, 26537, 26538, 26539, 26540, 26541});

        funnelEventIds.put(funnelId2001, new int[]{26494, 26495, 26496, 26497, 26498, 26499, 26500, 26501, 26502});

        funnelEventIds.put(funnelId2000, new int[]{26485, 26486, 26487, 26488, 26489, 26490, 26491, 26492, 26493});

        funnelEventIds.put(funnelId1999, new int[]{26476, 26477, 26478, 26479, 26480, 26481, 26482, 26483, 26484});

        funnelEventIds.put(funnelId1992, new int[]{26386, 26387, 26388, 26389, 26392, 26393, 26396, 26397, 26400, 26401, 26452, 26453, 26402, 26403, 26404});

        funnelEventIds.put(funnelId1976, new int[]{26233, 26234, 26235, 26236, 26237, 26238, 26239, 26240, 26241, 26242, 26243});

        funnelEventIds.put(funnelId1955, new int[]{26059, 26060, 26061, 26439, 26062, 26063, 26064, 26065});

        funnelEventIds.put(funnelId1954, new int[]{26055, 26056, 26057});

        funnelEventIds.put(funnelId1872, new int[]{25241, 25242, 25243, 25244, 25245, 25246, 25247, 25248, 25249});

        funnelEventIds.put(funnelId1863, new int[]{25146, 25147, 25148, 25149, 25150, 25151, 25152});

        funnelEventIds.put(funnelId1862, new int[]{25141, 25142, 25143, 25144, 25145});

        funnelEventIds.put(funnelId1786, new int[]{24458, 24459, 24460, 24461, 24462});

        funnelEventIds.put(funnelId1785, new int[]{24452, 24453, 24454, 24455, 24456, 24457});

        funnelEventIds.put(funnelId1784, new int[]{24446, 24447, 24448, 24449, 24450, 24451});

        funnelEventIds.put(funnelId1783, new int[]{24442, 24837, 24838, 26786, 24443, 24444, 24445});

        funnelEventIds.put(funnelId1782, new int[]{24432, 24433, 24434, 24435, 24436, 24437, 24438, 24440, 24441});

        funnelEventIds.put(funnelId1781, new int[]{24421, 24422, 24423, 24424, 24425, 24426, 24427, 24428, 24429, 24430, 24431});

        funnelEventIds.put(funnelId1780, new int[]{24410, 24411, 24557, 24558, 24559, 24412, 24413, 24414, 24415, 24416, 24417, 24418, 24419, 24420});

        funnelEventIds.put(funnelId1779, new int[]{24401, 24402, 24403, 24554, 24555, 24556, 24404, 24405, 24406, 24407, 24408, 24409});

        funnelEventIds.put(funnelId1778, new int[]{24395, 24396, 24397, 24398, 24399, 24400});

        funnelEventIds.put(funnelId1777, new int[]{24391, 24392, 24393, 24394});

        funnelEventIds.put(funnelId1776, new int[]{24374, 24375, 24376, 24377, 24378, 24379, 24380, 24381, 24382, 24383,
                26698, 24384, 24385, 24386, 24387, 24388, 24389, 24390});

        funnelEventIds.put(funnelId1775, new int[]{24361, 24362, 24363, 24364, 24365, 24366, 24367, 24368, 24369, 24370, 24371, 24372, 24373});
    }

    /**
     * Reports a funnel step the chained way (see {@link #reportFunnelEventChained}); the chat and
     * home pages call it where the first chat page called reportFunnelEventChained.
     */
    public void report(int eventIndex, String funnelId) {
        reportFunnelEventChained(eventIndex, funnelId);
    }

    public static FunnelReporter getInstance() {
        if (instance == null) {
            synchronized (FunnelReporter.class) {
                if (instance == null) {
                    instance = new FunnelReporter();
                }
            }
        }
        return instance;
    }

    public String getFunnelIds() {
        StringBuilder idString = new StringBuilder("");
        for (String key : funnelEventIds.keySet()) {
            idString.append(key).append(",");
        }
        // Cuts the trailing comma, so keys "2038" and "2034" give "2038,2034". The order follows
        // HashMap iteration and is unspecified.
        ErrorReporter.debug("devtrace funnel event id -> " + idString.substring(0, idString.length() - 1));
        return idString.substring(0, idString.length() - 1);
    }

    public void reportTryUseFunnel() {
        // VIP users skip this funnel entirely.
        if (AppConfig.isVip()) {
            return;
        }
        UserBean bean = AppConfig.getUser();
        // Try counts 1 to 5 map to the even steps 2 to 10 of funnel 1992, and any other count
        // reports nothing. The calls are chained, so count 3 sends index 6 (26396) only once index
        // 5 (26393) is recorded.
        switch (bean.tryUseCount) {
            case 1:
                reportFunnelEventChained(2, funnelId1992);
                break;
            case 2:
                reportFunnelEventChained(4, funnelId1992);
                break;
            case 3:
                reportFunnelEventChained(6, funnelId1992);
                break;
            case 4:
                reportFunnelEventChained(8, funnelId1992);
                break;
            case 5:
                reportFunnelEventChained(10, funnelId1992);
                break;
        }
    }

    public void reportReplyPageFunnel() {
        AppConfig.initKey("context_reply_page_use_key");
        int replyPageUseCount = AppConfig.getInt("context_reply_page_use_key");
        // Counts 0 to 5 report steps 3 to 8 of funnel 2006 (count 2 gives index 5). Counts 6 to 9
        // report nothing, and above 9 reports index 9, the last step. This method only reads the
        // counter.
        if (replyPageUseCount < 6) {
            reportFunnelEvent(replyPageUseCount + 3, funnelId2006);
        } else if (replyPageUseCount > 9) {
            reportFunnelEvent(9, funnelId2006);
        }
    }

    public void reportKeyboardAiUse() {
        UserBean bean = AppConfig.getUser();
        // The count is raised before the switch, so the first use (stored 0) reports index 2 of
        // funnel 1780 and the third reports index 4. From the fourth use on, only the counter
        // grows.
        int total = bean.funcUseCount + 1;

        ErrorReporter.debug("键盘 AI 功能使用次数 = " + total);

        switch (total) {
            case 1:
                reportFunnelEvent(2, funnelId1780);
                break;
            case 2:
                reportFunnelEvent(3, funnelId1780);
                break;
            case 3:
                reportFunnelEvent(4, funnelId1780);
                break;
        }

        // The new count is written back and saved on every call, including uses past the third.
        bean.funcUseCount = total;
        AppConfig.save();
    }

    /**
     * Same as {@link #reportFunnelEvent(int, String)}.
     */
    public void markFunnel(int eventIndex, String funnelId) {
        reportFunnelEvent(eventIndex, funnelId);
    }

    /**
     * Same as {@link #reportFunnelEventChained(int, String)}: reported only after the step before
     * it.
     */
    public void logFunnel(int eventIndex, String funnelId) {
        reportFunnelEventChained(eventIndex, funnelId);
    }

    /**
     * 上报转化率漏斗事件至服务端
     *
     * @param eventIndex 触发的事件 eventId 所在索引
     * @param funnelId   漏斗 id
     */
    public void reportFunnelEvent(int eventIndex, String funnelId) {
        // Any reportState other than 1 turns off funnel reporting, and nothing is recorded as
        // reported.
        boolean reportFunnel = AppConfig.getUser().reportState == 1;
        if (!reportFunnel) {
            ErrorReporter.debug("devtrace funnel 不进行上报");
            return;
        }
        UserBean bean = AppConfig.getUser();
        int[] eventIds = funnelEventIds.get(funnelId);
        // An unknown funnel id returns silently, without a log line.
        if (eventIds == null) {
            return;
        }
        // Indexes outside the array are logged and dropped instead of throwing.
        if (eventIndex >= eventIds.length || eventIndex < 0) {
            ErrorReporter.debug("funnel reportEvent: 事件索引超出事件集合");
            return;
        }

        String reportedSets = bean.funnelEventReported;
        ErrorReporter.debug("devtrace funnelEventReported = " + reportedSets);
        int eventId = eventIds[eventIndex];
        // funnelEventReported holds ids as text followed by commas. A match of the id plus a comma
        // means it was sent before, and it is not sent again while the record holds it.
        boolean allowReport = !reportedSets.contains(eventId + ",");
        ErrorReporter.debug("devtrace 漏斗事件上报"
                + " -- allowReport：" + allowReport
                + "-- 是否上报过：" + reportedSets.contains(eventId + ",")
                + " -- funnelId：" + funnelId
                + " -- eventId：" + eventId
                + " -- eventIndex：" + eventIndex
                + " -- "
        );
        if (allowReport) {
            // event report
            bean.funnelEventReported = reportedSets + "," + eventId + ",";
            // Appending ",id," and then collapsing doubled commas keeps one comma between ids:
            // ",26533," plus 26534 gives ",26533,,26534," and then ",26533,26534,".
            bean.funnelEventReported = bean.funnelEventReported.replaceAll(",,", ",");
            // The id is recorded and saved before the request is made, so a later call skips it
            // whatever the request's outcome.
            AppConfig.save();

            HashMap<String, Object> params = new HashMap<>();
            params.put("funnelId", funnelId);
            params.put("eventItemId", eventId);
            String eventName = String.valueOf(eventId);
            ErrorReporter.debug("devtrace 友盟埋点 - 事件ID = " + eventName);
            // Logs an analytics event named by the event id, with the funnel id and event id as
            // attributes.
            MobclickAgent.onEventObject(AppInitializer.application, eventName, params);

            OkHttpClient httpClient = DataService.getOkHttpClient();
            AppInitializer.application.getApplicationContext();
            String acsParam = AttributionUtils.encodeParams();
            FormBody formBody = new FormBody.Builder()
                    .add("acsparam", acsParam)
                    .add("key", "keybord")
                    .add("eventid", String.valueOf(eventId))
                    .build();

            // The three values go in the query string of a GET to the funnel URL, with eventid
            // appended last.
            String url = String.format(ApiConstant.FUNNEL_EVENT_REPORT_URL + "?acsparam=%s&key=%s&eventid=", acsParam, "keybord") + eventId;
            Request request = new Request.Builder()
                    .addHeader("Content-Type", "text/plain")
                    .url(url)
                    .get()
                    .build();

            // Sent asynchronously; FunnelReportCallback receives the event id.
            httpClient.newCall(request).enqueue(new FunnelReportCallback(eventId));
        }
    }

    /**
     * 上报转化率漏斗事件至服务端
     *
     * @param eventIndex  触发的事件 eventId 所在索引
     * @param parentIndex 父级事件 eventId 所在索引
     * @param funnelId    漏斗 id
     */
    public void reportFunnelEventWithParent(int eventIndex, int parentIndex, String funnelId) {
        boolean reportFunnel = AppConfig.getUser().reportState == 1;
        if (!reportFunnel) {
            ErrorReporter.debug("devtrace funnel 不进行上报");
            return;
        }
        UserBean bean = AppConfig.getUser();
        int[] eventIds = funnelEventIds.get(funnelId);
        if (eventIds == null) {
            return;
        }
        if (eventIndex >= eventIds.length || eventIndex < 0) {
            ErrorReporter.debug("funnel reportEvent: 事件索引超出事件集合");
            return;
        }

        String reportedSets = bean.funnelEventReported;
        ErrorReporter.debug("devtrace funnelEventReported = " + reportedSets);
        int eventId = eventIds[eventIndex];
        boolean allowReport = !reportedSets.contains(eventId + ",");
        // Step 0 has no parent check. Above 0, the event at parentIndex must already be recorded,
        // so with chained calls a step that was never reported blocks the steps after it.
        if (eventIndex > 0) {
            // parentIndex is not range-checked, and the log line below reads it even for step 0,
            // so callers must pass an index inside the array. Chained calls do, since their parent
            // is eventIndex - 1 or 0.
            int parentIndexEventId = eventIds[parentIndex];
            allowReport = reportedSets.contains(parentIndexEventId + ",") && allowReport;
        }
        ErrorReporter.log("devtrace 漏斗事件上报" + " -- 继承自=" + eventIds[parentIndex] + "；其 index=" + parentIndex + "；上报的 eventIndex=" + eventIndex + " -- ");
        ErrorReporter.debug("devtrace 漏斗事件上报"
                        + " -- allowReport：" + allowReport
                        + " -- funnelId：" + funnelId
                        + " -- eventId：" + eventId
                        + " -- eventIndex：" + eventIndex
                        + " -- "
        );
        if (allowReport) {
            // event report
            bean.funnelEventReported = reportedSets + "," + eventId + ",";
            // Uses the same record format as reportFunnelEvent: the doubled comma left by the
            // append is collapsed.
            bean.funnelEventReported = bean.funnelEventReported.replaceAll(",,", ",");
            AppConfig.save();

            HashMap<String, Object> params = new HashMap<>();
            params.put("funnelId", funnelId);
            params.put("eventItemId", eventId);
            String eventName = String.valueOf(eventId);
            ErrorReporter.debug("devtrace 友盟埋点 - 事件ID = " + eventName);
            MobclickAgent.onEventObject(AppInitializer.application, eventName, params);

            AppInitializer.application.getApplicationContext();
            String acsParam = AttributionUtils.encodeParams();

            // Handed to DataService.getEnqueue with the funnel URL and a form holding the same
            // three values; FunnelReportCallbackCopy receives the event id.
            DataService.getEnqueue(ApiConstant.FUNNEL_EVENT_REPORT_URL, new FormBody.Builder()
                    .add("acsparam", acsParam)
                    .add("key", "keybord")
                    .add("eventid", String.valueOf(eventId))
                    .build(), new FunnelReportCallbackCopy(eventId));

        }
    }

    /**
     * 上报转化率漏斗事件至服务端，并将自身触发事件的索引减一（最小为 0）作为其父级事件索引，
     * 索引大于 0 时仅在父级事件已上报过的情况下才上报
     *
     * @param eventIndex 触发的事件 eventId 所在索引
     * @param funnelId   漏斗 id
     */
    public void reportFunnelEventChained(int eventIndex, String funnelId) {
        // Example: index 3 uses parent 2. Index 0 gives -1, which is raised to 0, and step 0 skips
        // the parent check anyway.
        int parentIndex = eventIndex - 1;
        parentIndex = Math.max(parentIndex, 0);
        reportFunnelEventWithParent(eventIndex, parentIndex, funnelId);
    }
}
