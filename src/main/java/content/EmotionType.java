/*
 * Defines ten fixed phrase categories, each with a numeric id, a display name, an allChose flag, a
 * list of Phrase items and an initially empty chosePositionList of integers. Every constant fills
 * its phrase list by calling buildWords with its own id, and behaveList exposes all constants in
 * declaration order. The fields are public and not final, and each enum constant is one shared
 * instance. Any code that edits a constant's lists or flag therefore changes them for every other
 * user for the rest of the process.
 */
package content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum EmotionType {

    /**
     * Each constant passes its own id to buildWords, so the id and the phrase branch must stay in
     * step: BasicEmotion passes 1 and gets the ten phrases of the _type == 1 branch. Each constant
     * also gets its own new ArrayList for chosePositionList, so those lists never alias.
     */
    BasicEmotion(1, "基础情感表达", true, buildWords(1), new ArrayList<>()),

    AmbiguityEmotion(2, "暧昧/心动场景", true, buildWords(2), new ArrayList<>()),

    InLoveEmotion(3, "热恋甜梗", true, buildWords(3), new ArrayList<>()),

    InternetBuzzword(4, "网络流行词", true, buildWords(4), new ArrayList<>()),

    Contradiction(5, "矛盾与和解", true, buildWords(5), new ArrayList<>()),

    DatingScene(6, "约会场景", true, buildWords(6), new ArrayList<>()),

    Heartache(7, "扎心/吐槽向", true, buildWords(7), new ArrayList<>()),

    Festival(8, "特殊节日用语", true, buildWords(8), new ArrayList<>()),

    ConfessLove(9, "文艺表白", true, buildWords(9), new ArrayList<>()),

    Funny(10, "搞笑/沙雕向", true, buildWords(10), new ArrayList<>()),

    /**
     * The lone semicolon closes the constant list, and the trailing comma before it is legal. A
     * new constant added above it needs a fresh id and a matching buildWords branch.
     */
    ;


    /**
     * Arrays.asList wraps the array from values() in a fixed-size list, so set works but add or
     * remove throws UnsupportedOperationException. The order is declaration order, so index 0 is
     * BasicEmotion and index 9 is Funny.
     */
    public static List<EmotionType> behaveList = Arrays.asList(values());

    public int id;
    public String typeName;
    public Boolean allChose;
    /**
     * Holds the exact list built by buildWords for this constant, because the constructor stores
     * the reference without copying it.
     */
    public List<Phrase> wordsBeanList;
    /**
     * Starts empty for every constant and is not filled in this enum, so whatever callers add
     * persists on the shared constant.
     */
    public List<Integer> chosePositionList;

    EmotionType(int i, String emotion, Boolean ok, ArrayList<Phrase> buildWords, List<Integer> chosePositionList) {
        this.id = i;
        this.typeName = emotion;
        this.allChose = ok;
        this.wordsBeanList = buildWords;
        this.chosePositionList = chosePositionList;
    }


    /**
     * Builds a new list on each call. Ids 1 to 10 each yield ten phrases, and any other value,
     * such as 0 or 11, falls through every branch and returns an empty list instead of failing.
     * The enum constructors call it before the enum's other static fields are set, so it must not
     * read behaveList or other static state, which would still be null then.
     */
    public static ArrayList<Phrase> buildWords(int _type) {
        ArrayList<Phrase> wordsBeanList = new ArrayList<Phrase>();
        if (_type == 1) {
            wordsBeanList.add(new Phrase("我爱你"));
            wordsBeanList.add(new Phrase("喜欢你"));
            wordsBeanList.add(new Phrase("想你啦"));
            wordsBeanList.add(new Phrase("在干嘛"));
            wordsBeanList.add(new Phrase("早安晚安"));
            wordsBeanList.add(new Phrase("有你真好"));
            wordsBeanList.add(new Phrase("亲亲抱抱"));
            wordsBeanList.add(new Phrase("只对你心动"));
            wordsBeanList.add(new Phrase("你是我的唯一"));
            wordsBeanList.add(new Phrase("想和你在一起"));
        } else if (_type == 2) {
            wordsBeanList.add(new Phrase("小鹿乱撞"));
            wordsBeanList.add(new Phrase("脸红心跳"));
            wordsBeanList.add(new Phrase("偷偷看你"));
            wordsBeanList.add(new Phrase("不敢对视"));
            wordsBeanList.add(new Phrase("手牵了吗"));
            wordsBeanList.add(new Phrase("今天约会吗"));
            wordsBeanList.add(new Phrase("你在想我吗"));
            wordsBeanList.add(new Phrase("心跳漏一拍"));
            wordsBeanList.add(new Phrase("靠近一点点"));
            wordsBeanList.add(new Phrase("眼神拉丝"));
        } else if (_type == 3) {
            wordsBeanList.add(new Phrase("贴贴"));
            wordsBeanList.add(new Phrase("撒娇"));
            wordsBeanList.add(new Phrase("吃醋了"));
            wordsBeanList.add(new Phrase("哄我"));
            wordsBeanList.add(new Phrase("双向奔赴"));
            wordsBeanList.add(new Phrase("恋爱脑"));
            wordsBeanList.add(new Phrase("护短"));
            wordsBeanList.add(new Phrase("男友力/女友力"));
            wordsBeanList.add(new Phrase("专属昵称"));
            wordsBeanList.add(new Phrase("官宣文案"));

        } else if (_type == 4) {
            wordsBeanList.add(new Phrase("Crush（短暂心动）"));
            wordsBeanList.add(new Phrase("上头"));
            wordsBeanList.add(new Phrase("下头"));
            wordsBeanList.add(new Phrase("直球选手"));
            wordsBeanList.add(new Phrase("纯爱战士"));
            wordsBeanList.add(new Phrase("恋爱天花板"));
            wordsBeanList.add(new Phrase("爹系男友"));
            wordsBeanList.add(new Phrase("年下小奶狗"));
            wordsBeanList.add(new Phrase("打直球"));
            wordsBeanList.add(new Phrase("嗑CP"));
        } else if (_type == 5) {
            wordsBeanList.add(new Phrase("我错了"));
            wordsBeanList.add(new Phrase("别生气啦"));
            wordsBeanList.add(new Phrase("冷静一下"));
            wordsBeanList.add(new Phrase("需要空间"));
            wordsBeanList.add(new Phrase("好好沟通"));
            wordsBeanList.add(new Phrase("台阶给到位"));
            wordsBeanList.add(new Phrase("低头认错"));
            wordsBeanList.add(new Phrase("和好吧"));
            wordsBeanList.add(new Phrase("下次不会了"));
            wordsBeanList.add(new Phrase("安全感不足"));


        } else if (_type == 6) {
            wordsBeanList.add(new Phrase("看电影"));
            wordsBeanList.add(new Phrase("烛光晚餐"));
            wordsBeanList.add(new Phrase("游乐园"));
            wordsBeanList.add(new Phrase("压马路"));
            wordsBeanList.add(new Phrase("看日落"));
            wordsBeanList.add(new Phrase("旅行计划"));
            wordsBeanList.add(new Phrase("纪念日礼物"));
            wordsBeanList.add(new Phrase("惊喜准备中"));
            wordsBeanList.add(new Phrase("情侣装"));
            wordsBeanList.add(new Phrase("拍照发朋友圈"));

        } else if (_type == 7) {
            wordsBeanList.add(new Phrase("渣男/渣女"));
            wordsBeanList.add(new Phrase("画大饼"));
            wordsBeanList.add(new Phrase("冷暴力"));
            wordsBeanList.add(new Phrase("已读不回"));
            wordsBeanList.add(new Phrase("钓鱼行为"));
            wordsBeanList.add(new Phrase("备胎警告"));
            wordsBeanList.add(new Phrase("下头瞬间"));
            wordsBeanList.add(new Phrase("舔狗日记"));
            wordsBeanList.add(new Phrase("及时止损"));
            wordsBeanList.add(new Phrase("人间清醒"));

        } else if (_type == 8) {
            wordsBeanList.add(new Phrase("情人节快乐"));
            wordsBeanList.add(new Phrase("七夕约会"));
            wordsBeanList.add(new Phrase("圣诞礼物"));
            wordsBeanList.add(new Phrase("生日惊喜"));
            wordsBeanList.add(new Phrase("周年纪念"));
            wordsBeanList.add(new Phrase("520红包"));
            wordsBeanList.add(new Phrase("1314祝福"));
            wordsBeanList.add(new Phrase("99朵玫瑰"));
            wordsBeanList.add(new Phrase("跨年拥吻"));
            wordsBeanList.add(new Phrase("烟火告白"));

        } else if (_type == 9) {
            wordsBeanList.add(new Phrase("月色真美"));
            wordsBeanList.add(new Phrase("余生请多指教"));
            wordsBeanList.add(new Phrase("春风十里不如你"));
            wordsBeanList.add(new Phrase("入目无他人，四下皆是你"));
            wordsBeanList.add(new Phrase("愿为西南风，长逝入君怀"));
            wordsBeanList.add(new Phrase("斯人若彩虹，遇上方知有"));
            wordsBeanList.add(new Phrase("乍见心欢，小别思恋，久处仍怦然"));
            wordsBeanList.add(new Phrase("你是我宇宙限量版的快乐"));
            wordsBeanList.add(new Phrase("我与世界只差一个你"));
            wordsBeanList.add(new Phrase("爱意东升西落，浪漫至死不渝"));


        } else if (_type == 10) {
            wordsBeanList.add(new Phrase("孤寡青蛙（暗示单身）"));
            wordsBeanList.add(new Phrase("寡王一路硕博"));
            wordsBeanList.add(new Phrase("注孤生"));
            wordsBeanList.add(new Phrase("母胎solo"));
            wordsBeanList.add(new Phrase("凭实力单身"));
            wordsBeanList.add(new Phrase("恋爱绝缘体"));
            wordsBeanList.add(new Phrase("钢铁直男/直女"));
            wordsBeanList.add(new Phrase("注孤生操作"));
            wordsBeanList.add(new Phrase("酸Q（Thank you，调侃吃狗粮）"));
            wordsBeanList.add(new Phrase("我嗑的CP BE了（Bad Ending）"));


        }

        // The returned ArrayList is mutable, and a caller that wants a private copy of a category
        // can call this again. For example, buildWords(5) gives ten new Phrase objects distinct
        // from those in Contradiction.wordsBeanList.
        return wordsBeanList;
    }

    /**
     * Wraps one phrase string. It implements Serializable so that Phrase objects and lists of them
     * can go through Java serialization, and its text field is public and can be reassigned.
     */
    public static final class Phrase implements Serializable {

        public String text;

        public Phrase(String t) {
            text = t;
        }
    }
}
