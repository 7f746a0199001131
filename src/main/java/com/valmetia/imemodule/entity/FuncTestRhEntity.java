/*
 * Pairs an emoji string with a name, both set only through the constructor.
 */
package com.valmetia.imemodule.entity;

public class FuncTestRhEntity {
    public String emoji;
    public String name;
    public FuncTestRhEntity(String emoji, String name) {
        this.emoji = emoji;
        this.name = name;
    }
}
