package com.fentedex.baselib.entities;

/**
 * Daily free-use quotas; both counts default to 0 when absent.
 */
public class AiKbUseEntity {
    public int chatFreeNum;     //is_vip	=1	为 vip ，not_vip=0	为 非vip) 非vip/vip 每天免费聊天次数-有脚本次数
    public int scriptFreeNum;   //is_vip	=1	为 vip ，not_vip=0	为 非vip) 非vip/ vip 每天免费生成脚本次数-无脚本次数
}
