/*
 * Numbered tracking events for the payment flow: ids 1 to 4 cover the pay page, 5 to 8 its popup,
 * 9 to 12 the subscription page and 13 to 16 its popup, each as show, pay click, pay success and
 * back.
 */
package app.payment;

/**
 * 事件类型
 */
public enum EventType {
    /**
     * 显示
     */
    SHOW(1),
    /**
     * 立即支付
     */
    CLICK_PAY(2),
    /**
     * 支付成功
     */
    PAY_SUCCESS(3),
    /**
     * 返回
     */
    CLICK_BACK(4),
    /**
     * 显示（弹窗）
     */
    POP_SHOW(5),
    /**
     * 立即支付-点击（弹窗）
     */
    POP_CLICK_PAY(6),
    /**
     * 支付成功（弹窗）
     */
    POP_PAY_SUCCESS(7),
    /**
     * 点击返回（弹窗）
     */
    POP_BACK(8),
    /**
     * 显示（订阅页面）
     */
    SUB_SHOW(9),
    /**
     * 立即支付
     */
    SUB_CLICK_PAY(10),
    /**
     * 支付成功
     */
    SUB_PAY_SUCCESS(11),
    /**
     * 返回
     */
    SUB_CLICK_BACK(12),
    /**
     * 显示（弹窗）
     */
    SUB_POP_SHOW(13),
    /**
     * 立即支付-点击（弹窗）
     */
    SUB_POP_CLICK_PAY(14),
    /**
     * 支付成功（弹窗）
     */
    SUB_POP_PAY_SUCCESS(15),
    /**
     * 点击返回（弹窗）
     */
    SUB_POP_CLICK_BACK(16);
    /**
     * Unique per constant, running from 1 to 16 in declaration order.
     */
    public final int eventId;

    EventType(int eventId) {
        this.eventId = eventId;
    }
}
