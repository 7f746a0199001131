/*
 * A named, numbered type that holds a list of scenes, each with an id, a name and an untyped icon.
 */
package com.fentedex.baselib.entities;

import java.util.List;

public class AiKbPrologueTypeEntity {
    public int id;
    public String name;
    public List<SceneEntity> sceneList;

    public static class SceneEntity {
        public Object icon;
        public int id;
        public String name;
    }
}
