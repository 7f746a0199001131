/*
 * Mirrors a response whose result is a list of character groups, each holding its own list of
 * characters, as in the sample JSON inside the class. Values come in through setters and go out
 * through plain getters, with no checks or conversion. Every level implements Serializable, so the
 * whole tree can travel as one Serializable object.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class CharacterBean implements Serializable {
    /**
     * Boxed Integer, so it is null when never set, and unboxing it to int then throws
     * NullPointerException.
     */
    private Integer code;
    /**
     * Typed as Object so any JSON value, including null, can be stored, and callers must check the
     * type before casting.
     */
    private Object enMsg;
    private Object msg;
    /**
     * Null until set, and callers that loop over it must tell null apart from an empty list.
     */
    private List<ResultBean> result;

    public Integer getCode() {
        return code;
    }

    public Object getEnMsg() {
        return enMsg;
    }

    public Object getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setEnMsg(Object enMsg) {
        this.enMsg = enMsg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One group: a type id, a type name and the characters in that group.
     */
    public static class ResultBean implements Serializable {
        /**
         * charactersList : [{"bindStatus":0,"charactersTypeId":5,"gender":0,"id":25,"introduce":"默认4","isDefault":1,"isVip":0,"name":"段乘风","photo":"photo/160d64d7b3de4e0ab798576653b70fa0.jpg"}]
         * charactersTypeId : 5
         * charactersTypeName : 默认
         */

        private Integer charactersTypeId;
        private String charactersTypeName;
        /**
         * Each element repeats charactersTypeId, so a character's own type id can be compared with
         * the group it sits in.
         */
        private List<CharactersListBean> charactersList;

        public List<CharactersListBean> getCharactersList() {
            return charactersList;
        }

        public Integer getCharactersTypeId() {
            return charactersTypeId;
        }

        public String getCharactersTypeName() {
            return charactersTypeName;
        }

        public void setCharactersList(List<CharactersListBean> charactersList) {
            this.charactersList = charactersList;
        }

        public void setCharactersTypeId(Integer charactersTypeId) {
            this.charactersTypeId = charactersTypeId;
        }

        public void setCharactersTypeName(String charactersTypeName) {
            this.charactersTypeName = charactersTypeName;
        }

        /**
         * One character entry. All its number fields are boxed, so any field never set reads back
         * as null rather than 0.
         */
        public static class CharactersListBean implements Serializable {
            /**
             * bindStatus : 0
             * charactersTypeId : 5
             * gender : 0
             * id : 25
             * introduce : 默认4
             * isDefault : 1
             * isVip : 0
             * name : 段乘风
             * photo : photo/160d64d7b3de4e0ab798576653b70fa0.jpg
             */

            private Integer bindStatus;
            private Integer charactersTypeId;
            private Integer gender;
            private Integer id;
            private String introduce;
            private Integer isDefault;
            /**
             * Holds 0 or 1 in the sample. Compare it against an int literal or with equals,
             * because == between two Integer objects compares references.
             */
            private Integer isVip;
            private String name;
            /**
             * A relative path in the sample, not a full URL.
             */
            private String photo;

            public Integer getBindStatus() {
                return bindStatus;
            }

            public Integer getCharactersTypeId() {
                return charactersTypeId;
            }

            public Integer getGender() {
                return gender;
            }

            public Integer getId() {
                return id;
            }

            public String getIntroduce() {
                return introduce;
            }

            public Integer getIsDefault() {
                return isDefault;
            }

            public Integer getIsVip() {
                return isVip;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setBindStatus(Integer bindStatus) {
                this.bindStatus = bindStatus;
            }

            public void setCharactersTypeId(Integer charactersTypeId) {
                this.charactersTypeId = charactersTypeId;
            }

            public void setGender(Integer gender) {
                this.gender = gender;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public void setIsDefault(Integer isDefault) {
                this.isDefault = isDefault;
            }

            public void setIsVip(Integer isVip) {
                this.isVip = isVip;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }
}
