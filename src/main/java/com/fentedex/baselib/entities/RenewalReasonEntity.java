/*
 * Pairs a numeric id with a reason text, set in the constructor but public, so both can still be
 * changed later.
 */
package com.fentedex.baselib.entities;

public class RenewalReasonEntity {
    public int id;
    public String reason;

    public RenewalReasonEntity(int id, String reason) {
        this.id = id;
        this.reason = reason;
    }
}
