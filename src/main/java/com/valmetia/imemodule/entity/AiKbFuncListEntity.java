/*
 * Describes one entry in a function list by type code, icon, name and description, and offers
 * checks for two of the three type codes defined here.
 */
package com.valmetia.imemodule.entity;

/**
 * Ai对话 功能列表 实体类
 */
public class AiKbFuncListEntity {
    /** 角色商店 类型 */
    public static final int FUNC_CHARACTERS_TYPE = 1000;
    public static final int FUNC_OWNER_CHAR_TYPE = 1001;
    public static final int FUNC_VIP_TYPE = 2000;

    public int funcType; // 功能类型
    public int funcIcon; // 功能图标
    public String funcName; // 功能名称
    public String funcDesc; // 功能描述

    public AiKbFuncListEntity(int funcType, int funcIcon, String funcName, String funcDesc) {
        this.funcType = funcType;
        this.funcIcon = funcIcon;
        this.funcName = funcName;
        this.funcDesc = funcDesc;
    }

    // 是否为 角色商店
    public boolean getIsCharactersShopFuncType() {
        // True only on an exact match with 1000, so type 1001 returns false here.
        return funcType == FUNC_CHARACTERS_TYPE;
    }
    // 是否为 会员入口
    public boolean getIsSkipVipFuncType() {
        return funcType == FUNC_VIP_TYPE;
    }
}
