/*
 * Mirrors a response whose result is a flat list of characters, each with profile text, flags and
 * ordering fields, as in the sample JSON inside the class. ResultBean turns isDefault into a
 * boolean on read and carries a selectState flag that starts false. Values pass through setters
 * and getters unchanged apart from that one conversion. Every level is Serializable, so the list
 * can travel as one object.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class GuideCharacterBean implements Serializable {

    /**
     * code : 200
     * enMsg : null
     * msg : null
     * result : [{"id":103,"name":"马云","photo":"photo/30b4a2040596468b9b6803607190cd64.png","gender":1,"isVip":0,"openingWords":"","incantation":"从真实的角度去了解马云,详细介绍马云的个人经历，更多关于真实的个人和社会现象，性格：理性客观\\n关系：朋友\\n对话模式：普通对话","description":"从真实的角度去了解马云","status":"","introduce":"马云","background":"pb0f6b8c0df9a4e0f85baba98c71bed5f","isDefault":0,"labelType":0,"charactersType":1,"charactersCategreId":3,"sort":"1267295","maxToken":2048,"selectState":false}]
     */

    private int code;
    private String enMsg;
    private String msg;
    /**
     * Null until set, and each element is one character, not a group.
     */
    private List<ResultBean> result;

    /**
     * A primitive int, so it reads 0 when never set; the sample shows 200.
     */
    public int getCode() {
        return code;
    }

    public String getEnMsg() {
        return enMsg;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEnMsg(String enMsg) {
        this.enMsg = enMsg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One character. Its int fields default to 0 when never set, so a stored 0 cannot be told
     * apart from an absent value.
     */
    public static class ResultBean implements Serializable {
        /**
         * id : 103---------     人物id
         * name : 马云---------  角色名称
         * photo : photo/30b4a2040596468b9b6803607190cd64.png-----------      头像
         * gender : 1----------    性别  1:男 2:女
         * isVip : 0--------- 是否vip 0:不是  1:是 非vip只能进行开场白聊天,vip可以随意刷新搭招呼内容
         * openingWords :-----------     开场白
         * incantation : 从真实的角度去了解马云,详细介绍马云的个人经历，更多关于真实的个人和社会现象，性格：理性客观\nid"="关系：朋友\nid"="对话模式：普通对话-------角色咒语
         * description : 从真实的角度去了解马云---角色描述
         * status :
         * introduce : 马云---------角色简介
         * background : pb0f6b8c0df9a4e0f85baba98c71bed5f
         * isDefault : 0----------------是否默认语音 ：1是 0否
         * labelType : 0当前默认是 0
         * charactersType : 1人物类型：1-二次元   2-三次元
         * charactersCategreId : 3------------默认tab
         * sort : 1267295
         * selectState : false
         */

        private int id;
        private String name;
        /**
         * A relative path in the sample rather than a full URL.
         */
        private String photo;
        private int gender;
        private int isVip;
        private String openingWords;
        /**
         * Separates its parts with \n line breaks, as the sample shows.
         */
        private String incantation;
        private String description;
        private int status;
        private String introduce;
        private String background;
        private int isDefault;
        private int labelType;
        private int charactersType;
        /**
         * Keeps the spelling charactersCategreId, the same as the key in the sample, and its
         * getter and setter follow that spelling.
         */
        private int charactersCategreId;
        private int sort;
        /**
         * Starts false for every new instance and changes only through setSelectState.
         */
        private boolean selectState = false;

        public String getBackground() {
            return background;
        }

        public int getCharactersCategreId() {
            return charactersCategreId;
        }

        public int getCharactersType() {
            return charactersType;
        }

        public String getDescription() {
            return description;
        }

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getIncantation() {
            return incantation;
        }

        public String getIntroduce() {
            return introduce;
        }

        /**
         * Returns true only when the stored int is 1, so 0, 2 or any other value reads as false,
         * while setIsDefault still takes the raw int.
         */
        public boolean getIsDefault() {
            return isDefault == 1;
        }

        /**
         * Returned raw as 0 or 1, unlike getIsDefault, which converts.
         */
        public int getIsVip() {
            return isVip;
        }

        public int getLabelType() {
            return labelType;
        }

        public String getName() {
            return name;
        }

        public String getOpeningWords() {
            return openingWords;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean getSelectState() {
            return selectState;
        }

        /**
         * Returns 0 when never set, so ordering by it groups every unset entry together at 0.
         */
        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setCharactersCategreId(int charactersCategreId) {
            this.charactersCategreId = charactersCategreId;
        }

        public void setCharactersType(int charactersType) {
            this.charactersType = charactersType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIncantation(String incantation) {
            this.incantation = incantation;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        /**
         * Stores any int, but only 1 later reads back as true through getIsDefault.
         */
        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpeningWords(String openingWords) {
            this.openingWords = openingWords;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * The only writer of selectState besides the field's false default.
         */
        public void setSelectState(boolean selectState) {
            this.selectState = selectState;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
