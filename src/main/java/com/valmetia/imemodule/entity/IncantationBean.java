/*
 * Serializable bean holding an id, a name and a system content string, each read and written
 * through its own getter and setter.
 */
package com.valmetia.imemodule.entity;

import java.io.Serializable;

/**
 * 咒语实体对象
 */
public class IncantationBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape.
     */
    private int id; //咒语id
    private String incantation; //咒语名称
    private String systemContent; //系统预设：设定AI思考的内容\范围\行为等

    public int getId() {
        return id;
    }

    public String getIncantation() {
        return incantation;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncantation(String incantation) {
        this.incantation = incantation;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }
}
