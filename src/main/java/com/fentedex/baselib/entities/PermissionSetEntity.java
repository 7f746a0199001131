/*
 * Describes one permission entry by a numeric id, a display name and a reminder text, with
 * constants naming four known ids.
 */
package com.fentedex.baselib.entities;

public class PermissionSetEntity {
    public static final int ID_MIC = 2;
    public static final int ID_ANIMAL = 3;
    public static final int ID_ALBUM = 1;
    public static final int ID_OTHER = 10;

    public int id;

    public String name;
    public String remind;

    public PermissionSetEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Leaves id at 0, which matches none of the ID_ constants.
     */
    public PermissionSetEntity(String name, String remind) {
        this.name = name;
        this.remind = remind;
    }

    public PermissionSetEntity(int id, String name, String remind) {
        this.id = id;
        this.name = name;
        this.remind = remind;
    }
}
