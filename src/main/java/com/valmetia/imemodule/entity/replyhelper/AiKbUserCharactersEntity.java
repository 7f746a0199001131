/*
 * Plain data holder for one user character entry, with a helper that reads its integer VIP flag as
 * a boolean.
 */
package com.valmetia.imemodule.entity.replyhelper;

public class AiKbUserCharactersEntity {
    public int id;
    public String photo;
    public String name;
    public String introduce;
    public String imgUrl;
    public int sort;
    public int status;
    public int isVip;

    /**
     * True only when isVip is exactly 1; 0 or any other value reads as not VIP.
     */
    public boolean getIsVipChar() {
        return isVip == 1;
    }
}
