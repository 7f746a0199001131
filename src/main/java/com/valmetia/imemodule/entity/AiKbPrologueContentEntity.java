/*
 * Holds an answer text, its temperature string, a VIP flag that starts false and a
 * print-completion flag.
 */
package com.valmetia.imemodule.entity;

public class AiKbPrologueContentEntity {
    public String answer;
    public String temperature;
    public boolean isVip = false;
    public boolean isPrintFinish; // 是否打印完成
}
