/*
 * Holds one tutorial URL with its id, a device model and an integer use type.
 */
package com.fentedex.baselib.entities;

public class AiKbUseGuideEntity {
    public int id;
    public String tutorialUrl;
    public String deviceModel;
    public int useType;
}
