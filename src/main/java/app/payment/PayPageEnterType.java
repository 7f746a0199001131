/*
 * Entry points into the pay page, each with a numeric code and a Chinese label. Codes run from 1
 * to 16 in declaration order, with no gaps or repeats.
 */
package app.payment;

import java.util.Arrays;
import java.util.List;

/**
 * 进入订阅页面类型
 */
public enum PayPageEnterType {
    /**
     * 引导进入付费页
     */
    GUIDE_ENTER(1, "引导进入付费页"),
    /**
     * 我的进入付费页
     */
    MIME_ENTER(2, "我的进入付费页"),
    /**
     * 角色进入付费页
     */
    Characters_ENTER(3, "人设进入付费页"),
    /**
     * 聊天（进入聊天）进入付费页
     */
    Chat_ENTER(4, "聊天进入付费页"),
    /**
     * 非第一次进入App
     */
    NOT_FIRST_LOGIN_ENTER(5, "非首次启动"),
    /**
     * 情感度进入付费页
     */
    Emotional_ENTER(6, "情感度进入付费页"),
    /**
     * 键盘-次数用尽进入付费页
     */
    Keyboard_Free_ENTER(7, "键盘次数用尽进入付费页"),
    /**
     * 键盘-功能列表进入付费页
     */
    Keyboard_Fun_List_ENTER(8, "键盘功能列表进入付费页"),
    /**
     * 键盘-页面进入首页弹出订阅弹窗
     */
    KB_ENTER_SUBSCRIBE(9, "键盘进入首页弹出订阅弹窗"),
    /**
     * 键盘-折扣弹窗进入
     */
    KB_DISCOUNT_ENTER(10, "折扣弹窗进入"),
    /**
     * 键盘xx-教程进入
     */
    KB_TUTORIAL_ENTER(11, "恋爱教程进入"),
    /**
     * 键盘xx-vip人设进入
     */
    KB_VIP_CHAR_ENTER(12, "VIP人设进入"),
    /**
     * 键盘xx-上下文回复进入
     */
    KB_CONTEXT_REPLY_ENTER(13, "上下文回复进入"),
    /**
     * 实验组-主页面（实验组）折扣拖拽控件进入
     */
    KB_TEST_B_DRAG(14, "实验组主页面的折扣拖拽控件进入"),
    /**
     * 实验组-主页面（实验组）首页顶部控件进入
     */
    KB_TEST_B_HOME_TOP(15, "实验组主页面首页顶部控件进入"),
    /**
     * 聊天（退出聊天）进入付费页
     */
    Chat_Exit_ENTER(16, "聊天退出时进入付费页");
    /**
     * Fixed-size list of all constants in declaration order, built once when the enum loads;
     * Arrays.asList allows set but throws on add or remove.
     */
    public static List<PayPageEnterType> behaveList = Arrays.asList(PayPageEnterType.values());
    public final int fromType;

    /**
     * Human-readable Chinese label; for example Chat_Exit_ENTER carries code 16 and the text for
     * entering when leaving a chat.
     */
    public final String type;

    PayPageEnterType(int fromType, String type) {
        this.fromType = fromType;
        this.type = type;
    }
}
