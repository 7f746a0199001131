/*
 * Serializable response holder grouping hot search terms, the category list (id and name) and the
 * tutorial items; each list stays null until assigned.
 */
package com.fentedex.keybordspeakerforlove.entities;

import java.io.Serializable;
import java.util.List;

public class AiKbTutorialInfoEntity implements Serializable {

    /*热门搜索*/
    public List<String> hotTerm;
    public List<CategoryEntity> category;
    public List<AiKbLoveTutorialEntity> tutorial;


    //类型列表
    public static class CategoryEntity implements Serializable {
        public int id;
        public String name;
    }
}
