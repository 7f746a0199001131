package com.valmetia.imemodule.entity;

// 角色实体类
public class AiKbCharactersEntity {
    public int id;
    public String charactersName;
    public int icon;

    /**
     * id is not set here and keeps its default of 0.
     */
    public AiKbCharactersEntity(String charactersName, int icon) {
        this.charactersName = charactersName;
        this.icon = icon;
    }
}
