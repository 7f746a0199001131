/*
 * Mirrors the collect-list response in three levels. The top object holds a code, two messages and
 * a list of ResultBean. Each ResultBean has a name and a towChildList of TowChildListBean, and
 * each of those has a name and a threeChildList of entries with name, purpose and scene.
 * PersonInfoActivity fills it with GsonUtils. Every level implements Serializable, so a
 * TowChildListBean can travel in an Intent to PersonInfoDetailActivity.
 */
package com.fentedex.personinfolibrary.bean;

import java.io.Serializable;
import java.util.List;

public class CollectBean implements Serializable {

    /**
     * Boxed and so may be null; PersonInfoActivity unboxes it when comparing with 1, and a null
     * value then throws NullPointerException.
     */
    private Integer code;
    /**
     * Neither message field is read by the two activities.
     */
    private Object enMsg;
    private Object msg;
    private List<ResultBean> result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Object getEnMsg() {
        return enMsg;
    }

    public void setEnMsg(Object enMsg) {
        this.enMsg = enMsg;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String name;
        /**
         * PersonInfoActivity displays only the first ResultBean's list.
         */
        private List<TowChildListBean> towChildList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TowChildListBean> getTowChildList() {
            return towChildList;
        }

        public void setTowChildList(List<TowChildListBean> towChildList) {
            this.towChildList = towChildList;
        }

        /**
         * Written whole into an Intent extra, so the runtime List behind threeChildList must
         * itself be Serializable for the extra to be written.
         */
        public static class TowChildListBean implements Serializable {

            /**
             * Shown as the detail screen's title.
             */
            private String name;
            private List<ThreeChildListBean> threeChildList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ThreeChildListBean> getThreeChildList() {
                return threeChildList;
            }

            public void setThreeChildList(List<ThreeChildListBean> threeChildList) {
                this.threeChildList = threeChildList;
            }

            public static class ThreeChildListBean implements Serializable {

                /**
                 * Checked against the keys of AppConfig's personalCollect map to decide whether
                 * the detail screen lists this entry.
                 */
                private String name;
                private String purpose;
                private String scene;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPurpose() {
                    return purpose;
                }

                public void setPurpose(String purpose) {
                    this.purpose = purpose;
                }

                public String getScene() {
                    return scene;
                }

                public void setScene(String scene) {
                    this.scene = scene;
                }
            }
        }
    }
}
