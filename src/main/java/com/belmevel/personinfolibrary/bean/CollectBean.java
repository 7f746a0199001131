package com.belmevel.personinfolibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response model for the collect list, with three levels: ResultBean holds TowChildListBean items,
 * which hold ThreeChildListBean items. Every level is Serializable so a TowChildListBean can
 * travel in an Intent extra.
 */
public class CollectBean implements Serializable {

    /**
     * Boxed, so an absent code stays null instead of becoming 0.
     */
    private Integer code;
    /**
     * Typed as Object, so callers must check the runtime type before using it.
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
         * Passed whole through an Intent; any field added here must also be Serializable or
         * putting the extra fails.
         */
        public static class TowChildListBean implements Serializable {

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

            /**
             * Leaf entry; its name is the key looked up in the personal collect map.
             */
            public static class ThreeChildListBean implements Serializable {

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
