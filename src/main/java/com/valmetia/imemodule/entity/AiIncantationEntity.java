package com.valmetia.imemodule.entity;

/**
 * Ai思考咒语 实体类
 */
public class AiIncantationEntity {
    public String incantation; // 咒语标题
    public String description; // 咒语描述
    public String format; // 咒语
    public String module; // 模型类型
    /**
     * Stays 0 if it is never assigned.
     */
    public int maxToken; // 最大token数量
}
