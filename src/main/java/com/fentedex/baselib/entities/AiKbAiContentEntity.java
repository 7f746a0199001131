/*
 * Holds one answer string with its temperature string and a VIP flag, all set once by the
 * constructor.
 */
package com.fentedex.baselib.entities;

public class AiKbAiContentEntity {
    public String answer;
    public String temperature;
    public boolean isVip;

    public AiKbAiContentEntity(String answer, String temperature, boolean isVip) {
        this.answer = answer;
        this.temperature = temperature;
        this.isVip = isVip;
    }
}
