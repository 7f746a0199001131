package com.fentedex.baselib.entities;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Mutable data holder whose public fields are filled by name from a response, so renaming a field
 * changes the mapping.
 */
public class AiKbGuideDefaultSelectEntity {
    public int id;                  //id": 31,--------     人物id,
    public String name;             //": "蜜雪冰雪",---------  角色名称
    public String photo;            //": "",---------      头像
    public int gender;              //": 0,----------    性别  1:男 2:女
    public int isVip;               //": 1,--------- 是否vip 0:不是  1:是 非vip只能进行开场白聊天,vip可以随意刷新搭招呼内容
    public String openingWords;     //": "有什么事，直接说吧",
    public String incantation;      //: "性格：温柔体贴\n关系：妻子\n对话模式：普通对话",-------角色咒语
    public String description;      //: "历史上本质上是清朝……。留传至今的只有画像。",---角色描述
    public String status;           //: "",
    public String introduce;        //: "青春无悔！",---------角色简介
    public String background;       // "padd05dc0cbb48bdacfdada88eb2d6c0",
    public int isDefault;           //": 1,----------------是否默认语音 ：1是 0否
    public int labelType;           //": 0当前默认是 0
    public int charactersType;          //人物类型：1-二次元   2-三次元'
    /**
     * The annotation maps the misspelled response key onto the corrected field name; removing it
     * leaves this field at 0 after parsing.
     */
    @JSONField(name = "charactersCategreId")
    public int charactersCategoryId;//": 3,------------默认tab,
    /**
     * Kept as a string, unlike the numeric fields, so any text value is kept as it is.
     */
    public String maxToken;
    public String sort;
}
