/*
 * Holds an id and a prologue type string; the constructor sets only the type and leaves id at 0.
 */
package com.valmetia.imemodule.entity;

/**
 * 欢迎语
 */
public class AiKbPrologueEntity {
    public int id;
    public String prologueType;
    public AiKbPrologueEntity(String text) {
        this.prologueType = text;
    }
}
