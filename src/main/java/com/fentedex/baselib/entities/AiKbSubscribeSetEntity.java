package com.fentedex.baselib.entities;

/**
 * Subscription state record; the money amounts are floats, so compare and display them with
 * rounding in mind.
 */
public class AiKbSubscribeSetEntity {
    public String expiresTime;              //过期时间
    public int subscribeState;              //是否订阅-0:否 1:是
    public String vipExpireTime;            //vip过期时间 0.进入页面为0 1.点击按钮后为到期时间
    public int canRefund;                   //是否可退款 0:否 1:是
    public int remainDay;                   //剩余天数
    public int diffMinutes;                 //时间差(分钟)
    public int subscribeWeek;               //订阅间隔天数
    public float canRefundAmount;           //当前退款金额
    public float partRefundAmount;          //部分退款金额
    public float currentSubscribeAmount;    //立即订阅金额
    public float subscribeAmount;           //订阅金额
    public float foreverVipPrice;           //永久VIP金额
}
