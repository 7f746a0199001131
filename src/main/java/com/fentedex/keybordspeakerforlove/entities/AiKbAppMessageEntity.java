/*
 * Plain data holder with three public, unchecked strings for a message's tip text and its time and
 * date labels.
 */
package com.fentedex.keybordspeakerforlove.entities;

public class AiKbAppMessageEntity {
    public String tip;
    public String timeStr;
    public String dateStr;
}
