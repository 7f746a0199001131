/*
 * Backs a virtual chat screen by sending form requests (encoded params plus appCode "keybord") and
 * reporting each outcome on a LiveData field, mostly as a fastjson-encoded map that the screen
 * decodes. sendMessage echoes the user's text at once, then takes one of two paths. When a preset
 * guide is active, the answer comes from AppConfig and is posted after one second by AnswerPoster
 * on the main-thread handler, while reduceUserNum records the use. Otherwise the message goes to
 * the chat endpoint and usage is counted. loadHistory puts the locally stored guide history ahead
 * of the server records when the server marks a first entry. Values are set with postValue because
 * OkHttp callbacks run off the main thread.
 */
package com.fentedex.keybordspeakerforlove.vm;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.ErrorReporter;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.AiKbUseEntity;
import com.fentedex.baselib.entities.ChatHistoryEntity;
import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.net.RequestCallback;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.AttributionUtils;
import com.fentedex.baselib.utils.FunnelReporter;

import adapter.BaseViewModel;
import com.fentedex.baselib.utils.AppConfig;
import app.payment.GuideTriggerType;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.GsonUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public final class AiKbVirtualChatViewModel extends BaseViewModel {

    /**
     * Carries maps whose askOrAnswer is 1 for the user's own message and 2 for a reply; a reply's
     * content is the raw response JSON, or an empty string after a network failure.
     */
    public final MutableLiveData<String> answerResult;
    /**
     * An empty string after a network failure, otherwise a JSON map with the deleted id under
     * delId and the unparsed server body under param.
     */
    public final MutableLiveData<String> deleteResult;
    /**
     * A JSON map holding the caller's is_refresh value and the re-serialized HttpResult under
     * content.
     */
    public final MutableLiveData<String> historyResult;
    public final FunnelReporter prefs = FunnelReporter.getInstance();
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<GuideTriggerType> replyItem;
    /**
     * A JSON object with x and y set by reportPosition.
     */
    public final MutableLiveData<String> position;
    /**
     * Bound to the main looper, so the delayed preset answer is delivered from the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    
    public AiKbVirtualChatViewModel() {
        loading = new MutableLiveData<>();
        historyResult = new MutableLiveData<>();
        answerResult = new MutableLiveData<>();
        replyItem = new MutableLiveData<>();
        position = new MutableLiveData<>();
        deleteResult = new MutableLiveData<>();
    }

    /**
     * For example, reportPosition(10, 20) posts a JSON object with x = 10 and y = 20.
     */
    public void reportPosition(int x, int y) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("x", x);
        map.put("y", y);
        position.postValue(JSON.toJSONString(map));
    }

    /**
     * 删除虚拟人聊天
     *
     * @param id      虚拟人消息id
     */
    public void deleteVirtualChat(final int id) {
        // Set to true before the request is queued; the failure and success callbacks both set it
        // back to false.
        loading.postValue(true);
        String param = AttributionUtils.encodeParams();
        FormBody body = new FormBody.Builder()
                .add("acsparam", param)
                .add("appCode", "keybord")
                .add("id", String.valueOf(id))
                .build();

        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.delVirtualChat,
                body, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                            loading.postValue(false);
                            // An empty string tells the observer the delete failed, since a
                            // success always yields a non-empty map.
                            deleteResult.postValue("");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        Map<String, Object> map = new HashMap<>();
                        // The id is captured from the call, because the server body is passed on
                        // unparsed and the observer needs to know which message it concerns.
                        map.put("delId", id);
                        map.put("param", json);

                        loading.postValue(false);
                        deleteResult.postValue(JSON.toJSONString(map));
                    }
                });
    }

    /**
     * 加载虚拟人聊天历史记录
     *
     * @param firstId 第一条id
     * @param is_refresh 是否正在刷新
     */
    public void loadHistory(final int firstId, final int is_refresh) {
        int fixGuideId = AppConfig.getFixGuideId();
        // A guide id with no entry in the user's map gives an empty list.
        List<ChatHistoryEntity> fixHistoryList = AppConfig.getUser().fixGuideHistoryMap.get(fixGuideId) == null ? new ArrayList<>() : AppConfig.getUser().fixGuideHistoryMap.get(fixGuideId);
        // Copied before the request so that appending server records later does not change the
        // list kept in the user's map.
        final List<ChatHistoryEntity> finalFixHistoryList = new ArrayList<>(fixHistoryList);
        loading.postValue(true);
        String param = AttributionUtils.encodeParams();
        FormBody body = new FormBody.Builder()
                .add("acsparam", param)
                .add("appCode", "keybord")
                .add("firstId", String.valueOf(firstId))
                .build();

        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.GET_CHAT_HISTORY,
                body, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                            loading.postValue(false);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        // An HTML body is dropped without posting a history result, and loading is
                        // reset to false on this path.
                        if (result.contains("<html>")) {
                            loading.postValue(false);
                            return;
                        }

                        Map<String, Object> map = new HashMap<>();
                        GsonUtils gsonUtils = gson;
                        // A null result is replaced by an empty list below, so the loop always has
                        // a list to scan.
                        HttpResult<List<ChatHistoryEntity>> httpResult = gsonUtils.fromJson(result, new TypeToken<HttpResult<List<ChatHistoryEntity>>>() {}.getType());
                        boolean hasFixGuide = false;
                        List<ChatHistoryEntity> list = httpResult.result == null ? new ArrayList<>() : httpResult.result;
                        // Only the first entry with isFirst == 1 is removed, and the loop breaks
                        // right after the removal so the index stays valid. For example, [a,
                        // b(isFirst), c] becomes [a, c] with hasFixGuide true.
                        for (int i = 0; i < list.size(); i++) {
                            ChatHistoryEntity entity = list.get(i);
                            if (entity.isFirst == 1) {
                                list.remove(entity);
                                hasFixGuide = true;
                                break;
                            }
                        }

                        // When a marked entry was found, the result becomes the local guide
                        // history followed by the remaining server records. Otherwise httpResult
                        // is re-serialized as it was parsed.
                        if (hasFixGuide) {
                            finalFixHistoryList.addAll(list);
                            httpResult.result = finalFixHistoryList; //替换历史记录
                        }
                        String newResult = gsonUtils.toJson(httpResult);
                        // is_refresh is passed back unchanged so the observer can tell which kind
                        // of load this reply answers.
                        map.put("is_refresh", is_refresh);
                        map.put("content", newResult);

                        loading.postValue(false);
                        historyResult.postValue(JSON.toJSONString(map));
                    }
                });
    }

    /**
     * 发送文本消息
     *
     * @param content 消息内容
     */
    public void sendMessage(final String content) {
        // The user's message is shown at once with askOrAnswer 1, before any local or network
        // answer exists.
        Map<String, Object> map = new HashMap<>();
        map.put("askOrAnswer", 1);
        map.put("content", content);
        answerResult.postValue(JSON.toJSONString(map));
        boolean isNewFuncUse = AppConfig.isNewFuncUse();
        ErrorReporter.logError("当前是否为预制引导 isNewFuncUse = " + isNewFuncUse);

        ErrorReporter.logError("生成使用次数为 loveKeyScriptFreeNum = " + AppConfig.getUser().loveKeyScriptFreeNum);
        ErrorReporter.logError("生成使用次数为 loveKeyChatFreeNum = " + AppConfig.getUser().loveKeyChatFreeNum);

        if (isNewFuncUse) {
            // The question is stored in guide history with type 1; AnswerPoster later stores the
            // answer with type 2, so history keeps question-then-answer order.
            AppConfig.addFixGuideHistory(1, content); //预制引导的问答不走接口
            GsonUtils gsonUtils = gson;
            // A template HttpResult with code 1, zero ids and empty content, so the preset answer
            // has the same shape as a server reply.
            String chatJson = "{\"code\":1,\"msg\":null,\"enMsg\":null,\"result\":{\"askChatId\":0,\"violation\":0,\"answerChatId\":0,\"content\":\"\"}}";
            HttpResult<JSONObject> httpResult = gsonUtils.fromJson(chatJson, new TypeToken<HttpResult<JSONObject>>() {}.getType());
            String fixGuideAns = AppConfig.getFixGuideAnswer(content);
            ErrorReporter.logError("当前的问答 fixGuideAsk = " + fixGuideAns);
            // Writes the canned answer under "content" and 0 under "violation".
            httpResult.result.put("content", fixGuideAns);
            httpResult.result.put("violation", 0);
            String newChatJson = gsonUtils.toJson(httpResult);

            final HashMap<String, Object> answerMap = new HashMap<>();
            answerMap.put("askOrAnswer", 2);
            answerMap.put("content", newChatJson);
            //回答扣除次数
            reduceUserNum();
            // After 1000 ms AnswerPoster posts answerMap and then stores fixGuideAns in guide
            // history.
            mainHandler.postDelayed(new AnswerPoster(this, answerMap, fixGuideAns), 1000);
        }else {
            //不是预制引导，且是MY, 网络请求减少使用次数
            if (AppConfig.getChannel().equals("moying")) {
                if (AppConfig.getUser().hadCustomCountOpen) {
                    int loveKeyChatFreeNum = AppConfig.getUser().loveKeyChatFreeNum;
                    AppConfig.getUser().loveKeyChatFreeNum = loveKeyChatFreeNum - 1;
                    AppConfig.saveUser();
                    ErrorReporter.logError("更新的生成使用次数为 loveKeyChatFreeNum net = " + AppConfig.getUser().loveKeyChatFreeNum);
                }
            }

            String param = AttributionUtils.encodeParams();
            FormBody body = new FormBody.Builder()
                    .add("acsparam", param)
                    .add("appCode", "keybord")
                    .add("userMsg", AppUtils.urlEncode(content))
                    .build();

            DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.VIRTUAL_CHAT,
                    body, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A reply with empty content lets the screen stop waiting for an
                            // answer after a network failure.
                            Map<String, Object> map = new HashMap<>();
                            map.put("askOrAnswer", 2);
                            map.put("content", "");
                            answerResult.postValue(JSON.toJSONString(map));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            // The guide flag is checked again when the response arrives. Non-guide
                            // uses are counted, and only the first three are reported, as funnel
                            // steps 3, 4 and 5; for example, a stored count of 0 becomes 1 and
                            // reports step 3, while counts above 3 are only saved.
                            if (!AppConfig.isNewFuncUse()) {
                                //增加聊天次数
                                FunnelReporter reporter = FunnelReporter.getInstance();
                                UserBean bean = AppConfig.getUser();
                                int useCount = bean.virtualChatUseCount + 1;
                                ErrorReporter.log("聊天功能使用次数 = " + useCount);
                                if (useCount == 1) {
                                    reporter.reportFunnelEvent(3, FunnelReporter.funnelIdVirtualChatUse);
                                } else if (useCount == 2) {
                                    reporter.reportFunnelEvent(4, FunnelReporter.funnelIdVirtualChatUse);
                                } else if (useCount == 3) {
                                    reporter.reportFunnelEvent(5, FunnelReporter.funnelIdVirtualChatUse);
                                }
                                bean.virtualChatUseCount = useCount;
                                AppConfig.saveUser();
                            }

                            // The body is passed on unparsed under content; the screen does the
                            // parsing.
                            String ans = response.body().string();

                            Map<String, Object> map = new HashMap<>();
                            map.put("askOrAnswer", 2);
                            map.put("content", ans);
                            answerResult.postValue(JSON.toJSONString(map));
                        }
                    });
        }
    }

    /**
     * postValue lets this be called from any thread; triggerGuide and reloadGuide both pass
     * through here.
     */
    public void setReplyItem(GuideTriggerType tagHistory) {
        replyItem.postValue(tagHistory);
    }

    /**
     * Asks the chat screen to run its guide, for the given reason; same as {@link #setReplyItem}.
     */
    public void triggerGuide(GuideTriggerType type) {
        setReplyItem(type);
    }

    /**
     * Shows the chat guide again, as when the chat screen is resumed.
     */
    public void reloadGuide() {
        setReplyItem(GuideTriggerType.ResumeShowGuide);
    }

    /**
     * Records one use of type 1 on the server, and on success refreshes the free counts.
     */
    public void reduceUserNum() {
        String param = AttributionUtils.encodeParams();
        FormBody body = new FormBody.Builder()
                .add("acsparam", param)
                .add("appCode", "keybord")
                .add("type", String.valueOf(1))
                .build();

        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.RECORD_USE_COUNT,
                body, new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AiKbUseEntity entity = ((HttpResult<AiKbUseEntity>) gson.fromJson(result, new TypeToken<HttpResult<AiKbUseEntity>>() {}.getType())).result;

                        // On the matching channel with custom counts open, the local count drops
                        // by one and the server's numbers are ignored. In every other case
                        // updateFreeNum takes the script and chat counts from the response.
                        if (AppConfig.getChannel().equals("moying")) {
                            if (AppConfig.getUser().hadCustomCountOpen) {
                                int loveKeyChatFreeNum = AppConfig.getUser().loveKeyChatFreeNum;
                                AppConfig.getUser().loveKeyChatFreeNum = loveKeyChatFreeNum - 1;
                                AppConfig.saveUser();
                                ErrorReporter.logError("更新的生成使用次数为 记录接口 loveKeyChatFreeNum = " + AppConfig.getUser().loveKeyChatFreeNum);
                            }else {
                                AppConfig.updateFreeNum(entity.scriptFreeNum, entity.chatFreeNum);
                            }
                        }else {
                            AppConfig.updateFreeNum(entity.scriptFreeNum, entity.chatFreeNum);
                        }

                        // In audit mode the audit send count goes back to 0 after each recorded
                        // use.
                        if (AppConfig.isAudit()) {
                            AppConfig.getUser().auditUseSendCount = 0;
                            AppConfig.saveUser();
                        }

                        int loveKeyChatFreeNum = AppConfig.getUser().loveKeyChatFreeNum;
                        // For example, a chat free count of 1 gives exposeCount 3, and a count of
                        // 6 gives 2.
                        int exposeCount = Math.abs(loveKeyChatFreeNum - 4);
                        prefs.reportFunnelEventChained(exposeCount, FunnelReporter.funnelIdChatCount);

                    }

                    // A failed record call leaves every local count unchanged.
                    @Override
                    public void onFailed(String reason) {
                    }
                });
    }

}
