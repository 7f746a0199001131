/*
 * Stand-in for the app's backend, which can't be had: the app host (ApiConstant.BASE_URL, spelled
 * app.vendor.example, service.example, api.example, server.example ... in the code), the
 * registration and callback host (REGISTER_BASE_URL), the event host (EVENT_BASE_URL) and the
 * chat completion host of ApiConstant.DOUBAO_CHAT. Compiled for the tests and the start only; the
 * app reaches it when the JVM system property "app.backend.url" holds baseUrl(), which points
 * every one of those hosts here, so every path is answered on this one host.
 *
 * It answers the app's form posts (appCode, param/acsparam, userCode and the fields of each call)
 * with the HttpResult envelope {code: 1 ok / 0 failed, msg, result, isUpdate}, and keeps per user,
 * for the run: registration, user info, bound characters and their order, virtual chat history,
 * app messages and their read state, free counts that each use spends, orders and refunds. The
 * param/acsparam the app sends is AES-encrypted with a key the app's code withholds (on the wire it
 * comes out as "00"), so it carries no identity here: a user is found by the userCode the app
 * sends, else it is the user last registered or seen. Catalogues (characters, goods, tutorials,
 * prologue types, the personal-info list) and the text templates are the JSON files beside this
 * class. Generated text (replies, polish, opening lines, chat answers, chat completions) is a plain
 * stand-in for the model, filled from the request's text, character and type. Billing answers
 * unpaid: an order stays unpaid and the user non-VIP unless a test calls payOrder. It also plays the
 * TOS object storage (ApiConstant.TOS_ENDPOINT): /papp/get_tos_sts hands out temporary credentials,
 * a PUT of /bucket/key carrying an issued security token stores the object, and a GET reads it back.
 */
package com.fentedex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The backend stand-in: start() it, hand baseUrl() to the app, stop() it at the end. */
public final class BackendStub {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String[] TEMPERATURES = {"30", "70", "100"};
    private static final int FREE_CHATS = 5;
    private static final int FREE_SCRIPTS = 5;
    private static final int PAGE = 50;

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject characters = load("characters.json").getAsJsonObject();
    private final JsonArray goods = load("goods.json").getAsJsonArray();
    private final JsonObject tutorials = load("tutorials.json").getAsJsonObject();
    private final JsonArray prologue = load("prologue.json").getAsJsonArray();
    private final JsonObject texts = load("texts.json").getAsJsonObject();
    private final JsonArray collect = load("collect.json").getAsJsonArray();

    private final Map<String, User> users = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, List<String>> characterUses = new HashMap<>();
    private final Map<Integer, Integer> tutorialViews = new HashMap<>();
    private final Set<String> commentedChannels = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String[]> textsSent = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private final Map<String, Long> tosTokens = new HashMap<>();
    private final Map<String, StoredObject> objects = new HashMap<>();
    private final Map<String, Integer> flags = new HashMap<>();
    private User current;
    private int seq = 1000;

    /** One user of the run; aliases (device code, server code) all map to the same record. */
    private static final class User {
        String code;
        long regMillis = System.currentTimeMillis();
        long logId;
        int chatFree = FREE_CHATS;
        int scriptFree = FREE_SCRIPTS;
        boolean vip;
        boolean subscribed;
        boolean everPaid;
        int vipType;
        String vipExpire = "";
        String phone = "";
        boolean unread;
        boolean anonymous = true;
        final List<Integer> bound = new ArrayList<>();
        final JsonObject profile = new JsonObject();
        final List<JsonObject> chats = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
    }

    /** An object put into the storage: its bytes and the content type it was sent with. */
    private static final class StoredObject {
        final byte[] bytes;
        final String contentType;

        StoredObject(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** An order: "unpaid" until a test's payOrder, then "paid", or "refunded" after a refund. */
    private static final class Order {
        int id;
        User user;
        JsonObject goods;
        String state = "unpaid";
        long paidMillis;
    }

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on a free port of 127.0.0.1. */
    public static BackendStub start() throws IOException {
        return new BackendStub(0);
    }

    /** Base URL such as "http://127.0.0.1:PORT", the value for "app.backend.url". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Forgets every user, order and record, as a backend fresh for the next test. */
    public synchronized void reset() {
        users.clear();
        orders.clear();
        characterUses.clear();
        tutorialViews.clear();
        commentedChannels.clear();
        smsCodes.clear();
        textsSent.clear();
        calls.clear();
        tosTokens.clear();
        objects.clear();
        flags.clear();
        current = null;
    }

    /** Paths answered so far, in order (a funnel report also carries its "?eventid=N"). */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /**
     * Pays an unpaid order, as the payment provider's confirmation would: the user becomes VIP for
     * the goods' period. Only a test's own call does this; false when no unpaid order has the id.
     */
    public synchronized boolean payOrder(int orderId) {
        Order order = orders.get(orderId);
        if (order == null || !order.state.equals("unpaid")) return false;
        order.state = "paid";
        order.paidMillis = System.currentTimeMillis();
        User u = order.user;
        int periodType = order.goods.get("periodType").getAsInt();
        int period = Math.max(1, order.goods.get("period").getAsInt());
        Calendar until = Calendar.getInstance();
        if (periodType == 1) until.add(Calendar.DAY_OF_MONTH, period);
        else if (periodType == 2) until.add(Calendar.MONTH, period);
        else if (periodType == 3) until.add(Calendar.YEAR, period);
        else until.set(2099, Calendar.DECEMBER, 31, 23, 59, 59);
        u.vip = true;
        u.everPaid = true;
        u.vipType = periodType;
        u.vipExpire = time(until.getTime());
        u.subscribed = order.goods.get("isAgreement").getAsInt() == 1;
        message(u, "会员开通成功（" + order.goods.get("tag").getAsString() + "），有效期至" + u.vipExpire);
        return true;
    }

    /** The verification code last texted to the phone by /papp/v2/getauthcode, as the SMS would bring it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The text messages sent to phones since the last call, each {phone, message}, as the SMS gateway sends them. */
    public synchronized List<String[]> takeTextsSent() {
        List<String[]> sent = new ArrayList<>(textsSent);
        textsSent.clear();
        return sent;
    }

    /** The goods (goodsgroupId) of each order placed so far, in order. */
    public synchronized List<Integer> orderedGoods() {
        List<Integer> out = new ArrayList<>();
        for (Order order : orders.values()) out.add(order.goods.get("goodsgroupId").getAsInt());
        return out;
    }

    /** The character ids bound to the user last met, in their order. */
    public synchronized List<Integer> boundCharacters() {
        return current == null ? List.of() : new ArrayList<>(current.bound);
    }

    /** A field of the user info last saved for the user last met (birthday, age, gender ...), or null. */
    public synchronized String userInfo(String key) {
        return current == null || !current.profile.has(key) ? null : current.profile.get(key).getAsString();
    }

    /** State of an order: "unpaid", "paid", "refunded", or null for an unknown id. */
    public synchronized String orderState(int orderId) {
        Order order = orders.get(orderId);
        return order == null ? null : order.state;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("PUT")) {
                putObject(ex, path);
                return;
            }
            if (ex.getRequestMethod().equals("GET") && (getObject(ex, path) || getMedia(ex, path))) return;
            Map<String, String> f = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), f);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String raw = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) multipart(body, type, f);
            else if (!type.contains("json")) form(raw, f);
            synchronized (this) {
                calls.add(f.containsKey("eventid") ? path + "?eventid=" + f.get("eventid") : path);
            }
            if (path.equals("/kbapp/getAiContentV2")) {
                stream(ex, aiContent(f));
            } else if (path.equals("/api/v3/chat/completions")) {
                completions(ex, JsonParser.parseString(raw.isEmpty() ? "{}" : raw).getAsJsonObject());
            } else {
                JsonElement out = answer(path, f);
                if (out == null) send(ex, 404, fail("no such path: " + path).toString());
                else send(ex, 200, hosted(GSON.toJson(out)));
            }
        } catch (RuntimeException e) {
            send(ex, 500, fail(String.valueOf(e)).toString());
        }
    }

    private synchronized JsonElement answer(String path, Map<String, String> f) {
        switch (path) {
            // registration and reports
            case "/service/attributioninit": return register(f);
            case "/service/androidAppAttribution":
            case "/tracking/activate":
            case "/tracking/remain":
            case "/service/reportevent":
            case "/papp/auditintofeedback":
            case "/papp/result/report":
            case "/kbapp/notVipClik":
                user(f);
                return ok(null);
            case "/service/oppoaia": {
                JsonObject r = ok(o("adtype", 0));
                r.addProperty("paramvalue", 0);
                return r;
            }
            case "/service/commentconfig":
                return ok(o("isShow", commentedChannels.contains(f.get("channel")) ? 0 : 1));
            case "/service/commentreport":
                commentedChannels.add(f.get("channel"));
                return ok(null);
            case "/collect/collectlist": return ok(collect);
            case "/papp/wxloginai": {
                User u = user(f);
                if (blank(f.get("code"))) return fail("微信登录失败，请重试");
                u.profile.addProperty("nickName", "微信用户" + u.code.substring(Math.max(0, u.code.length() - 4)));
                return ok(null);
            }
            case "/service/reportapp":
                user(f).profile.addProperty("appList", String.valueOf(f.get("appList")));
                return ok(null);
            case "/papp/v2/getauthcode": {
                String phone = String.valueOf(f.get("phone"));
                if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
                user(f);
                smsCodes.put(phone, String.valueOf(100000 + Math.floorMod((phone + (++seq)).hashCode(), 900000)));
                textsSent.add(new String[] {phone, "您的验证码是 " + smsCodes.get(phone) + "，请勿告诉他人。"});
                return ok(null);
            }
            case "/papp/v2/checkcode": {
                User u = user(f);
                String phone = String.valueOf(f.get("phone"));
                if (!smsCodes.containsKey(phone) || !smsCodes.get(phone).equals(f.get("code"))) return fail("验证码错误");
                smsCodes.remove(phone);
                u.phone = phone;
                return ok(o("token", "T" + u.code + "-" + (++seq), "accountId", u.logId));
            }
            // user
            case "/papp/getuserinfo": return ok(userInfo(user(f)));
            case "/kbapp/updateUserinfo": {
                User u = user(f);
                for (String k : new String[]{"age", "birthday", "gender", "constellation", "virtualCharactersId"}) {
                    if (f.containsKey(k)) u.profile.addProperty(k, f.get(k));
                }
                return ok(true);
            }
            case "/kbapp/reduceUserNum": {
                User u = user(f);
                spend(u, "1".equals(f.get("type")), null);
                return ok(o("chatFreeNum", u.chatFree, "scriptFreeNum", u.scriptFree));
            }
            case "/papp/usertiplist": return ok(user(f).messages);
            case "/papp/readtip":
                user(f).unread = false;
                return ok(null);
            // characters
            case "/kbapp/getCharactersListV2": return ok(storeCategories(user(f)));
            case "/kbapp/getCharactersList": return ok(guideCharacters());
            case "/kbapp/getUserCharactersListV2": return ok(userCharacters(user(f)));
            case "/kbapp/userBindCharacters": return bind(user(f), ids(f.get("charactersId")));
            case "/kbapp/getGuideCharactersV2": return ok(guideList(user(f)));
            case "/kbapp/userGuideBindCharactersv2": return bindAll(user(f), ids(f.get("charactersId")));
            case "/kbapp/updateUserCharactersSort": {
                User u = user(f);
                List<Integer> order = new ArrayList<>();
                for (int id : ids(f.get("sortIds"))) if (u.bound.contains(id) && !order.contains(id)) order.add(id);
                for (int id : u.bound) if (!order.contains(id)) order.add(id);
                u.bound.clear();
                u.bound.addAll(order);
                return ok(null);
            }
            case "/kbapp/deleteUserCharacters": {
                User u = user(f);
                if (!u.bound.remove(Integer.valueOf(num(f.get("id"), 0)))) return fail("该人设不在你的列表中");
                return ok(null);
            }
            // virtual chat
            case "/kbapp/getVirtualChatHistory": return ok(history(user(f), num(f.get("firstId"), 0)));
            case "/kbapp/virtualChat": return virtualChat(user(f), urlDecoded(f.get("userMsg")));
            case "/kbapp/delVirtualChat": {
                int id = num(f.get("id"), -1);
                if (!user(f).chats.removeIf(c -> c.get("id").getAsInt() == id)) return fail("聊天记录不存在");
                return ok(null);
            }
            // keyboard generation besides the stream
            case "/kbapp/getCoordinateInfo": return ok(scan(f.get("imgUrl")));
            case "/kbapp/recordLog": return recordUse(user(f), f);
            case "/aicamera/img_audit": return imageAudit(f.get("file#bytes"));
            case "/papp/get_tos_sts": return ok(tosSts(user(f)));
            case "/kbapp/getPrologueType": return ok(prologue);
            case "/kbapp/getPrologueTalk": return prologueTalk(user(f), f);
            // tutorials
            case "/kbapp/getTutorialPopular":
                return ok(o("hotTerm", tutorials.get("hotTerm"), "category", tutorials.get("category"),
                        "tutorial", tutorialList(null, null)));
            case "/kbapp/getTutorialMaterialsV2": return ok(tutorialList(f.get("category"), f.get("name")));
            case "/kbapp/recordTutorialViewLog":
                tutorialViews.merge(num(f.get("tutorialId"), 0), 1, Integer::sum);
                return ok(null);
            // goods, orders, subscription
            case "/papp/listgoods": return ok(goods);
            case "/papp/addorder": return addOrder(user(f), f);
            case "/aibox/subscribe_data": return ok(subscribeData(user(f)));
            case "/papp/ai_box/order_refund": return refund(user(f), "1".equals(f.get("isAllRefund")));
            case "/papp/unsignagreement": {
                User u = user(f);
                if (!u.subscribed) return fail("当前没有自动续费的订阅");
                u.subscribed = false;
                message(u, "已为你取消自动续费");
                return ok(null);
            }
            case "/papp/logrefundreason":
                user(f).profile.addProperty("refundReason", String.valueOf(f.get("reason")));
                return ok(null);
            default: return null;
        }
    }

    // ---- users ----

    /**
     * The user the request names by userCode, else the current one. An unknown code names the
     * current user when that one was met without any code yet (the same app before it sent one),
     * else a new user.
     */
    private User user(Map<String, String> f) {
        String code = f.get("userCode");
        User u = blank(code) ? current : users.get(code);
        if (u == null && !blank(code) && current != null && current.anonymous) {
            u = current;
            users.put(code, u);
        }
        if (u == null) u = newUser(blank(code) ? null : code);
        u.anonymous &= blank(code);
        current = u;
        return u;
    }

    private User newUser(String alias) {
        User u = new User();
        u.code = "KB" + (++seq);
        u.logId = seq;
        users.put(u.code, u);
        if (alias != null) users.put(alias, u);
        for (JsonElement e : characters.getAsJsonArray("characters")) {
            if (e.getAsJsonObject().get("isDefault").getAsInt() == 1) u.bound.add(e.getAsJsonObject().get("id").getAsInt());
        }
        message(u, texts.get("welcome").getAsString());
        return u;
    }

    private JsonObject register(Map<String, String> f) {
        User u = user(f);
        return ok(o("reportStatus", flag("reportStatus"), "isOpenRealName", flag("isOpenRealName"),
                "isFirstCity", flag("isFirstCity"), "acs_userid", u.code,
                "testFlag", flag("testFlag"), "activeTestId", 0, "attributionWay", flag("attributionWay"),
                "aiType", flag("aiType"), "acs_reg_time", u.regMillis, "userID", u.logId));
    }

    /**
     * A registration flag of this backend's settings: the one a test set with setFlag, else the
     * system property "backend.NAME" (testFlag=1 puts a new user in the login-first group), else 0.
     */
    private int flag(String name) {
        Integer set = flags.get(name);
        return set != null ? set : Integer.getInteger("backend." + name, 0);
    }

    /** Sets a registration flag (testFlag, isOpenRealName, isFirstCity, attributionWay, aiType, reportStatus). */
    public synchronized void setFlag(String name, int value) {
        flags.put(name, value);
    }

    private JsonObject userInfo(User u) {
        JsonObject r = o("isVip", u.vip ? 1 : 0, "vipType", u.vipType, "vipExpireTime", u.vipExpire,
                "regTime", time(new Date(u.regMillis)), "isNewUser", System.currentTimeMillis() - u.regMillis < 86400000L ? 1 : 0,
                "loveKeyChatFreeNum", u.chatFree, "loveKeyScriptFreeNum", u.scriptFree,
                "istip", u.unread ? 1 : 0, "haveSubed", u.everPaid ? 1 : 0, "offRefund", 0, "refundCount", 0,
                "payCloseColor", "#3E3B3B", "phoneNum", u.phone, "isbindPhone", u.phone.isEmpty() ? 0 : 1, "headUrl", "",
                "nickName", u.profile.has("nickName") ? u.profile.get("nickName").getAsString() : "用户" + u.code,
                "douBaoModel", "stand-in", "pikaSwitch", false, "tgSwitch", false, "points", 0,
                "noSub", 0, "zeroSub", 0, "isShowGreet", 1, "kfLink", "");
        r.add("pUserAiBoxExpVO", JsonNull.INSTANCE);
        return r;
    }

    /** Spends one free chat or script use; VIP users and deductFree "0" spend none. */
    private static boolean spend(User u, boolean chat, String deductFree) {
        if (u.vip || "0".equals(deductFree)) return true;
        if ((chat ? u.chatFree : u.scriptFree) <= 0) return false;
        if (chat) u.chatFree--;
        else u.scriptFree--;
        return true;
    }

    private void message(User u, String tip) {
        Date now = new Date();
        u.messages.add(0, o("tip", tip, "timeStr", new SimpleDateFormat("HH:mm").format(now),
                "dateStr", new SimpleDateFormat("yyyy-MM-dd").format(now)));
        u.unread = true;
    }

    // ---- characters ----

    private JsonObject character(int id) {
        for (JsonElement e : characters.getAsJsonArray("characters")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The character with the id, else the user's first bound one, else the first of the catalogue. */
    private JsonObject characterOrDefault(int id) {
        JsonObject c = character(id);
        if (c == null && current != null && !current.bound.isEmpty()) c = character(current.bound.get(0));
        return c != null ? c : characters.getAsJsonArray("characters").get(0).getAsJsonObject();
    }

    private static String photo(int id) {
        return "https://img.example/characters/persona_tag_" + (id - 466) + ".png";
    }

    private static String incantation(JsonObject c) {
        return "性格：" + str(c, "style") + "\n关系：" + str(c, "name") + "\n对话模式：普通对话";
    }

    private JsonArray storeCategories(User u) {
        JsonArray out = new JsonArray();
        for (JsonElement cat : characters.getAsJsonArray("categories")) {
            int typeId = cat.getAsJsonObject().get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement e : characters.getAsJsonArray("characters")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("type").getAsInt() != typeId) continue;
                int id = c.get("id").getAsInt();
                list.add(o("bindStatus", u.bound.contains(id) ? 1 : 0, "charactersTypeId", typeId,
                        "gender", c.get("gender"), "id", id, "introduce", c.get("introduce"),
                        "isDefault", c.get("isDefault"), "isVip", c.get("isVip"), "name", c.get("name"), "photo", photo(id)));
            }
            out.add(o("charactersTypeId", typeId, "charactersTypeName", cat.getAsJsonObject().get("name"), "charactersList", list));
        }
        return out;
    }

    private JsonArray guideCharacters() {
        JsonArray out = new JsonArray();
        int sort = 0;
        for (JsonElement e : characters.getAsJsonArray("characters")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            out.add(o("id", id, "name", c.get("name"), "photo", photo(id), "gender", c.get("gender"),
                    "isVip", c.get("isVip"), "openingWords", c.get("style"), "incantation", incantation(c),
                    "description", c.get("introduce"), "status", 1, "introduce", c.get("introduce"), "background", "",
                    "isDefault", c.get("isDefault"), "labelType", 0, "charactersType", 1,
                    "charactersCategreId", c.get("type"), "sort", ++sort));
        }
        return out;
    }

    /** The guide's characters: the catalogue, the user's bound ones preselected (isDefault 1). */
    private JsonArray guideList(User u) {
        JsonArray out = guideCharacters();
        for (JsonElement e : out) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("isDefault", u.bound.contains(c.get("id").getAsInt()) ? 1 : 0);
        }
        return out;
    }

    private JsonArray userCharacters(User u) {
        JsonArray out = new JsonArray();
        int sort = 0;
        for (int id : u.bound) {
            JsonObject c = character(id);
            out.add(o("id", id, "photo", photo(id), "name", c.get("name"), "introduce", c.get("introduce"),
                    "imgUrl", photo(id), "sort", ++sort, "status", 1, "isVip", c.get("isVip")));
        }
        return out;
    }

    /**
     * One id (the character store) adds that character; several ids (the guide's or the main
     * page's chosen set) become the user's list in that order. Member-only characters need VIP.
     */
    private JsonObject bind(User u, List<Integer> ids) {
        if (ids.size() == 1) {
            JsonObject c = character(ids.get(0));
            if (c == null) return fail("人设不存在");
            if (u.bound.contains(ids.get(0))) return fail("该人设已在你的列表中");
            if (c.get("isVip").getAsInt() == 1 && !u.vip) return fail("该人设为会员专享，开通会员后即可添加");
            u.bound.add(ids.get(0));
            return ok(null);
        }
        return bindAll(u, ids);
    }

    /** The characters chosen (the guide's: those the user kept) become the user's list in that order. */
    private JsonObject bindAll(User u, List<Integer> ids) {
        List<Integer> chosen = new ArrayList<>();
        for (int id : ids) {
            JsonObject c = character(id);
            if (c != null && !chosen.contains(id) && (u.vip || c.get("isVip").getAsInt() == 0)) chosen.add(id);
        }
        if (chosen.isEmpty()) return fail("请选择人设");
        u.bound.clear();
        u.bound.addAll(chosen);
        return ok(null);
    }

    // ---- generated text ----

    /** Fills template i of the kind with the request's text and the given name/value pairs. */
    private String generate(String kind, int i, String text, String... kv) {
        JsonArray list = texts.getAsJsonArray(kind);
        String t = list.get(Math.floorMod(i, list.size())).getAsString();
        t = t.replace("{text}", text.length() > 60 ? text.substring(0, 60) : text).replace("{key}", key(text));
        for (int k = 0; k + 1 < kv.length; k += 2) t = t.replace("{" + kv[k] + "}", kv[k + 1]);
        return t;
    }

    /** The longest run of words in the text, at most 8 characters: what a reply picks up on. */
    private static String key(String text) {
        String best = "";
        for (String s : text.split("[\\p{P}\\p{S}\\s]+")) if (s.length() > best.length()) best = s;
        return best.isEmpty() ? "这个" : best.length() > 8 ? best.substring(0, 8) : best;
    }

    /** The SSE lines of one generation: three answers (temperatures 30, 70, 100) in chunks. */
    private synchronized List<String> aiContent(Map<String, String> f) {
        User u = user(f);
        List<String> lines = new ArrayList<>();
        if (!spend(u, false, f.get("deductFree"))) {
            lines.add(fail("免费次数已用完，开通会员继续使用").toString());
            return lines;
        }
        int type = num(f.get("type"), 1);
        String msg = urlDecoded(f.get("userMsg"));
        JsonObject c = characterOrDefault(num(f.get("charactersId"), 0));
        String text = msg;
        List<int[]> bubbles = type == 4 ? bubbles(msg) : List.of();
        if (type == 4 && bubbles.isEmpty()) {
            lines.add(fail("没有识别到聊天内容，请截取聊天画面").toString());
            return lines;
        }
        int left = 0;
        for (int[] b : bubbles) left += b[0];
        String kind = type == 2 ? "polish" : type == 3 ? "prologue" : type == 4 ? "context" : "reply";
        int chatId = ++seq;
        for (int i = 0; i < TEMPERATURES.length; i++) {
            String answer = generate(kind, i, text, "style", str(c, "style"), "name", str(c, "name"),
                    "scene", key(text), "type", str(c, "name"), "left", String.valueOf(left),
                    "right", String.valueOf(bubbles.size() - left),
                    "last", bubbles.isEmpty() || bubbles.get(bubbles.size() - 1)[0] == 1 ? "TA" : "你");
            for (int p = 0; p < answer.length(); p += 6) {
                boolean end = p + 6 >= answer.length();
                JsonObject content = o("answer", answer.substring(p, Math.min(answer.length(), p + 6)),
                        "isVip", i == 2, "temperature", TEMPERATURES[i], "violation", 0);
                JsonObject chunk = o("code", 1, "msg", "", "content", content, "chatId", chatId,
                        "clientId", u.code, "isEnd", end);
                chunk.add("referenceList", JsonNull.INSTANCE);
                chunk.add("reasoningContent", JsonNull.INSTANCE);
                lines.add(GSON.toJson(chunk));
            }
        }
        return lines;
    }

    private JsonObject prologueTalk(User u, Map<String, String> f) {
        int sceneId = num(f.get("sceneId"), 0), typeId = num(f.get("typeId"), 0);
        JsonObject type = prologue.get(0).getAsJsonObject(), scene = null;
        for (JsonElement t : prologue) {
            if (t.getAsJsonObject().get("id").getAsInt() == typeId) type = t.getAsJsonObject();
            for (JsonElement s : t.getAsJsonObject().getAsJsonArray("sceneList")) {
                if (s.getAsJsonObject().get("id").getAsInt() == sceneId) {
                    type = t.getAsJsonObject();
                    scene = s.getAsJsonObject();
                }
            }
        }
        if (scene == null) scene = type.getAsJsonArray("sceneList").get(0).getAsJsonObject();
        String typeName = str(type, "name"), sceneName = str(scene, "name");
        if (!spend(u, false, f.get("deductFree"))) return fail("免费次数已用完，开通会员继续使用");
        JsonObject c = characterOrDefault(num(f.get("charactersId"), 0));
        JsonArray out = new JsonArray();
        for (int i = 0; i < TEMPERATURES.length; i++) {
            out.add(o("answer", generate("prologue", i, sceneName, "scene", sceneName, "type", typeName,
                    "style", str(c, "style")), "temperature", TEMPERATURES[i], "isVip", i == 2, "isPrintFinish", false));
        }
        return ok(out);
    }

    /**
     * Stand-in for reading a chat screenshot: the chat bubbles of the stored image at the URL, top
     * to bottom, each {1 for the other person (left half) or 0 for the user (right half), minx,
     * miny, maxx, maxy}. A bubble is a band of rows holding colour that differs from the
     * background (the image's commonest colour); none when the image is not stored or unreadable.
     */
    private List<int[]> bubbles(String url) {
        StoredObject obj;
        synchronized (this) {
            obj = objects.get(java.net.URI.create(String.valueOf(url).replace(" ", "%20")).getPath());
        }
        return bubbles(obj == null ? null : obj.bytes);
    }

    /** The chat bubbles of an image's bytes, as bubbles(url) finds them. */
    private static List<int[]> bubbles(byte[] bytes) {
        List<int[]> out = new ArrayList<>();
        java.awt.image.BufferedImage img = null;
        try {
            if (bytes != null) img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        } catch (IOException e) {
            img = null;
        }
        if (img == null) return out;
        int w = img.getWidth(), h = img.getHeight();
        Map<Integer, Integer> counts = new HashMap<>();
        for (int y = 0; y < h; y += 4) for (int x = 0; x < w; x += 4) counts.merge(img.getRGB(x, y) & 0xffffff, 1, Integer::sum);
        int bg = counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        int top = -1, minx = w, maxx = -1;
        for (int y = 0; y <= h; y++) {
            int rowMin = w, rowMax = -1;
            for (int x = 0; y < h && x < w; x++) {
                int p = img.getRGB(x, y) & 0xffffff;
                int d = Math.abs((p >> 16) - (bg >> 16)) + Math.abs((p >> 8 & 255) - (bg >> 8 & 255)) + Math.abs((p & 255) - (bg & 255));
                if (d > 40) {
                    rowMin = Math.min(rowMin, x);
                    rowMax = x;
                }
            }
            if (rowMax >= 0) {
                if (top < 0) top = y;
                minx = Math.min(minx, rowMin);
                maxx = Math.max(maxx, rowMax);
            } else if (top >= 0) {
                if (y - top >= 12 && maxx - minx >= 24 && out.size() < 12) {
                    out.add(new int[]{(minx + maxx) / 2 < w / 2 ? 1 : 0, minx, top, maxx, y - 1});
                }
                top = -1;
                minx = w;
                maxx = -1;
            }
        }
        return out;
    }

    private JsonArray scan(String url) {
        List<int[]> bubbles = bubbles(url);
        JsonArray out = new JsonArray();
        for (int i = 0; i < bubbles.size(); i++) {
            int[] b = bubbles.get(i);
            boolean mine = b[0] == 0;
            out.add(o("cId", i + 1, "role", mine ? "right" : "left", "txt", (mine ? "我的" : "TA的") + "第" + (i + 1) + "条消息",
                    "minx", b[1], "miny", b[2], "maxx", b[3], "maxy", b[4],
                    "x1", b[1], "y1", b[2], "x2", b[3], "y2", b[2], "x3", b[3], "y3", b[4], "x4", b[1], "y4", b[4]));
        }
        return out;
    }

    /**
     * The image audit of a chat screenshot (the file's bytes, one char a byte): an image that is no
     * chat screenshot, one where no chat bubble is found, is refused.
     */
    private JsonObject imageAudit(String file) {
        if (blank(file)) return fail("图片审核未通过，请更换图片");
        if (bubbles(file.getBytes(StandardCharsets.ISO_8859_1)).isEmpty()) return fail("没有识别到聊天内容，请上传聊天截图");
        return ok(null);
    }

    /** Keeps a character use of a keyboard module (type 1 reply helper, 2 polish, 3 opening lines, 4 context reply). */
    private JsonObject recordUse(User u, Map<String, String> f) {
        if (character(num(f.get("charactersId"), 0)) == null) return fail("人设不存在");
        characterUses.computeIfAbsent(u.code, k -> new ArrayList<>()).add(f.get("type") + ":" + f.get("charactersId"));
        return ok(null);
    }

    // ---- object storage ----

    /** Temporary credentials for the storage, valid for an hour; the token is what a PUT must carry. */
    private JsonObject tosSts(User u) {
        long expire = System.currentTimeMillis() + 3600_000L;
        String token = "STS" + u.code + "-" + UUID.randomUUID().toString().replace("-", "");
        tosTokens.put(token, expire);
        // The accessKeyId and secretAccessKey are made up fresh on each call and never stored.
        // Only the sessionToken is kept, so any signature a client builds from these keys is never
        // checked against them.
        return o("accessKeyId", "AKTP" + u.code + (++seq), "secretAccessKey", UUID.randomUUID().toString().replace("-", ""),
                "sessionToken", token, "expiredTime", time(new Date(expire)));
    }

    /** Stores the body as the object at path when it carries an issued, unexpired security token. */
    private void putObject(HttpExchange ex, String path) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        // TOS checks a signed request, built from the access key and secret, before it accepts a
        // PUT. This stub checks only that the X-Tos-Security-Token header names a token that
        // tosSts issued and that has not expired. It never reads the Authorization header, and it
        // never checks any signature made with the accessKeyId or secretAccessKey.
        String token = ex.getRequestHeaders().getFirst("X-Tos-Security-Token");
        boolean allowed;
        synchronized (this) {
            calls.add(path);
            Long expire = token == null ? null : tosTokens.get(token);
            allowed = expire != null && expire > System.currentTimeMillis() && path.split("/").length > 2;
            if (allowed) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                objects.put(path, new StoredObject(body, type == null ? "application/octet-stream" : type));
            }
        }
        if (!allowed) {
            send(ex, 403, GSON.toJson(o("Code", "AccessDenied", "Message", "missing or expired security token")));
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    /** Answers a GET of a stored object with its bytes; false when nothing is stored at path. */
    private boolean getObject(HttpExchange ex, String path) throws IOException {
        StoredObject obj;
        synchronized (this) {
            // Any GET of a stored path returns its bytes, with no credentials and no signature. On
            // TOS, an object in a private bucket can be read only by a signed request.
            obj = objects.get(path);
            if (obj == null) return false;
            calls.add(path);
        }
        ex.getResponseHeaders().set("Content-Type", obj.contentType);
        ex.sendResponseHeaders(200, obj.bytes.length == 0 ? -1 : obj.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(obj.bytes);
        }
        return true;
    }

    /**
     * Answers a GET of an image or video named in the catalogues (the img.example and cdn.example
     * media hosts) with a plain placeholder of that kind; false for any other path.
     */
    private boolean getMedia(HttpExchange ex, String path) throws IOException {
        String name = path.endsWith(".mp4") ? "placeholder.mp4"
                : path.matches(".*\\.(png|jpe?g|gif|webp)") ? "placeholder.png" : null;
        if (name == null) return false;
        synchronized (this) {
            calls.add(path);
        }
        byte[] bytes;
        try (InputStream in = BackendStub.class.getResourceAsStream(name)) {
            bytes = in.readAllBytes();
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    /** The catalogues' media hosts are this stand-in, as the app's ApiConstant.IMG_URL/CDN_URL are. */
    private String hosted(String json) {
        return json.replace("https://img.example", baseUrl()).replace("https://cdn.example", baseUrl());
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- virtual chat ----

    private JsonObject virtualOf(User u) {
        int id = u.profile.has("virtualCharactersId") ? num(u.profile.get("virtualCharactersId").getAsString(), 1) : 1;
        JsonArray list = characters.getAsJsonArray("virtual");
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return list.get(0).getAsJsonObject();
    }

    private JsonObject chatRecord(User u, int askOrAnswer, String content, int isFirst) {
        JsonObject v = virtualOf(u);
        JsonObject c = o("id", ++seq, "photo", "https://img.example/virtual/" + v.get("id") + ".png",
                "chatContent", content, "addTime", time(new Date()), "virtualCharactersId", v.get("id"),
                "name", v.get("name"), "virtualGender", v.get("gender"), "askOrAnswer", askOrAnswer, "isFirst", isFirst);
        u.chats.add(c);
        return c;
    }

    private JsonArray history(User u, int firstId) {
        if (u.chats.isEmpty()) chatRecord(u, 2, str(virtualOf(u), "openingWords"), 1);
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject c : u.chats) if (firstId <= 0 || c.get("id").getAsInt() < firstId) older.add(c);
        JsonArray out = new JsonArray();
        for (JsonObject c : older.subList(Math.max(0, older.size() - PAGE), older.size())) out.add(c);
        return out;
    }

    private JsonObject virtualChat(User u, String msg) {
        if (blank(msg)) return fail("消息不能为空");
        if (!spend(u, true, null)) return fail("免费聊天次数已用完，开通会员继续聊天");
        if (u.chats.isEmpty()) chatRecord(u, 2, str(virtualOf(u), "openingWords"), 1);
        JsonObject v = virtualOf(u);
        JsonObject ask = chatRecord(u, 1, msg, 0);
        String answer = generate("chat", msg.hashCode() + u.chats.size(), msg, "name", str(v, "name"), "style", str(v, "style"));
        JsonObject ans = chatRecord(u, 2, answer, 0);
        return ok(o("askChatId", ask.get("id"), "violation", 0, "answerChatId", ans.get("id"), "content", answer));
    }

    /** OpenAI-style chat completion (streamed when asked) answering the last user message. */
    private void completions(HttpExchange ex, JsonObject req) throws IOException {
        String user = "", system = "";
        if (req.has("messages") && req.get("messages").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                String content = m.has("content") && !m.get("content").isJsonNull() ? m.get("content").getAsString() : "";
                if ("system".equals(str(m, "role"))) system = content;
                else if ("user".equals(str(m, "role"))) user = content;
            }
        }
        String style = system.isEmpty() ? "我在认真听" : key(system.split("\n")[0]);
        String answer = generate("reply", user.hashCode(), user, "style", style, "name", "");
        String model = req.has("model") && !req.get("model").isJsonNull() ? req.get("model").getAsString() : "stand-in";
        String id = "chatcmpl-" + nextSeq();
        if (req.has("stream") && req.get("stream").getAsBoolean()) {
            List<String> lines = new ArrayList<>();
            for (int p = 0; p < answer.length(); p += 6) {
                boolean end = p + 6 >= answer.length();
                // Every streamed delta repeats role "assistant". In OpenAI-style streams, the role
                // comes only in the first chunk's delta.
                JsonObject choice = o("index", 0, "delta", o("role", "assistant",
                        "content", answer.substring(p, Math.min(answer.length(), p + 6))), "finish_reason", end ? "stop" : "");
                lines.add(GSON.toJson(o("id", id, "object", "chat.completion.chunk", "model", model,
                        "created", System.currentTimeMillis() / 1000, "choices", List.of(choice))));
            }
            lines.add("[DONE]");
            stream(ex, lines);
        } else {
            // The non-streamed answer has no "usage" object. The chat completion API returns one
            // with prompt, completion and total token counts.
            JsonObject choice = o("index", 0, "message", o("role", "assistant", "content", answer), "finish_reason", "stop");
            send(ex, 200, GSON.toJson(o("id", id, "object", "chat.completion", "model", model,
                    "created", System.currentTimeMillis() / 1000, "choices", List.of(choice))));
        }
    }

    private synchronized int nextSeq() {
        return ++seq;
    }

    // ---- tutorials ----

    private JsonArray tutorialList(String category, String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tutorials.getAsJsonArray("tutorial")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            if (!blank(category) && !category.equals(t.get("category").getAsString())
                    && !category.equals(categoryName(t.get("category").getAsInt()))) continue;
            if (!blank(name) && !matches(str(t, "describe") + categoryName(t.get("category").getAsInt()), name)) continue;
            JsonArray urls = new JsonArray();
            for (String url : str(t, "materialsUrls").split(",")) urls.add(url);
            t.add("materialsUrlList", urls);
            t.addProperty("previewNum", t.get("previewNum").getAsInt() + tutorialViews.getOrDefault(t.get("id").getAsInt(), 0));
            out.add(t);
        }
        return out;
    }

    private String categoryName(int id) {
        for (JsonElement e : tutorials.getAsJsonArray("category")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return str(e.getAsJsonObject(), "name");
        }
        return "";
    }

    /** True when the text holds the query or any two-character piece of it. */
    private static boolean matches(String text, String query) {
        if (text.contains(query)) return true;
        for (int i = 0; i + 2 <= query.length(); i++) if (text.contains(query.substring(i, i + 2))) return true;
        return false;
    }

    // ---- goods, orders, subscription ----

    private JsonObject goodsById(int id) {
        for (JsonElement e : goods) if (e.getAsJsonObject().get("goodsgroupId").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject addOrder(User u, Map<String, String> f) {
        JsonObject g = goodsById(num(f.get("goodsgroupId"), 0));
        if (g == null) return fail("商品不存在");
        Order order = new Order();
        order.id = ++seq;
        order.user = u;
        order.goods = g;
        orders.put(order.id, order);
        String price = g.get("price").getAsString();
        boolean ali = String.valueOf(f.get("payType")).toLowerCase().contains("ali");
        String body = ali
                ? "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + order.id + "&total_amount=" + price
                + "&subject=" + str(g, "tag")
                : "{appid=stand-in, partnerid=stand-in, prepayid=wx" + order.id + ", packagevalue=Sign=WXPay, noncestr=n"
                + order.id + ", timestamp=" + System.currentTimeMillis() / 1000 + ", sign=s" + Integer.toHexString((order.id + price).hashCode()) + "}";
        return ok(o("pay_type", ali ? "ali" : "wechat", "order_id", order.id, "body", body));
    }

    /** The user's paid (not refunded) orders, oldest first. */
    private List<Order> paidOrders(User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.user == u && o.state.equals("paid")) out.add(o);
        return out;
    }

    /**
     * The renewal page's figures from the user's own paid orders: what was paid in all, what the
     * latest goods renew at, and how many weeks the subscription has run; all 0 for a user who
     * never paid.
     */
    private JsonObject subscribeData(User u) {
        List<Order> paid = paidOrders(u);
        float forever = 0, total = 0;
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("periodType").getAsInt() == 4) forever = g.get("price").getAsFloat();
        }
        for (Order o : paid) total += o.goods.get("price").getAsFloat();
        Order last = paid.isEmpty() ? null : paid.get(paid.size() - 1);
        long remain = 0, minutes = 0, weeks = 0;
        if (last != null) {
            minutes = (System.currentTimeMillis() - last.paidMillis) / 60000;
            weeks = (System.currentTimeMillis() - paid.get(0).paidMillis) / (7 * 86400000L) + 1;
            try {
                remain = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(u.vipExpire).getTime() - System.currentTimeMillis()) / 86400000L;
            } catch (java.text.ParseException ignored) {
                remain = 0;
            }
        }
        float current = last == null ? 0 : last.goods.get("price").getAsFloat();
        return o("expiresTime", u.vipExpire, "subscribeState", u.subscribed ? 1 : 0, "vipExpireTime", u.vipExpire,
                "canRefund", last != null ? 1 : 0, "remainDay", remain, "diffMinutes", minutes, "subscribeWeek", weeks,
                "canRefundAmount", total, "partRefundAmount", Math.round(current * 50) / 100f,
                "currentSubscribeAmount", current, "subscribeAmount", total, "foreverVipPrice", forever);
    }

    /**
     * A full refund (isAllRefund 1) refunds every paid order and ends the membership; a partial
     * one refunds half of the latest order and stops the renewal, the membership running to its end.
     */
    private JsonObject refund(User u, boolean all) {
        List<Order> paid = paidOrders(u);
        if (paid.isEmpty()) return fail("没有可退款的订单");
        Order last = paid.get(paid.size() - 1);
        float amount = 0;
        for (Order o : all ? paid : List.of(last)) {
            o.state = "refunded";
            amount += o.goods.get("price").getAsFloat();
        }
        if (!all) amount = Math.round(amount * 50) / 100f;
        u.subscribed = false;
        if (all) {
            u.vip = false;
            u.vipType = 0;
            u.vipExpire = "";
        }
        message(u, "订单" + last.id + (all ? "全额" : "部分") + "退款" + amount + "元已受理");
        return ok(null);
    }

    // ---- helpers ----

    private static JsonObject ok(Object result) {
        return o("code", 1, "msg", "success", "result", result, "isUpdate", 0);
    }

    private static JsonObject fail(String msg) {
        return o("code", 0, "msg", msg, "result", null, "isUpdate", 0);
    }

    /** A JSON object from name/value pairs. */
    private static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            out.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return out;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static List<Integer> ids(String s) {
        List<Integer> out = new ArrayList<>();
        for (String p : String.valueOf(s).split("[^0-9]+")) if (!p.isEmpty()) out.add(Integer.parseInt(p));
        return out;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    /** userMsg is URL-encoded by the app before the form encodes it again. */
    private static String urlDecoded(String s) {
        return s == null ? "" : decode(s);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void form(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) out.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
    }

    /** Form fields of a multipart body; a file field's value is its size in bytes, and "NAME#bytes" holds the file. */
    private static void multipart(byte[] body, String type, Map<String, String> out) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            Matcher m = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            out.put(m.group(1), head.contains("filename=") ? String.valueOf(value.length())
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            if (head.contains("filename=")) out.put(m.group(1) + "#bytes", value); // the file, one char a byte
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /** Server-sent events: each line as "data:..." followed by a blank line, flushed one by one. */
    private static void stream(HttpExchange ex, List<String> lines) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            for (String line : lines) {
                // Each event is written as "data:" with no space after the colon. OpenAI-style
                // streams write "data: ". Clients that follow the server-sent events format drop
                // that one optional space, so both forms read the same for them.
                out.write(("data:" + line + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    private static JsonElement load(String name) {
        try (InputStream in = BackendStub.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing data file " + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
