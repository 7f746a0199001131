/*
 * Holds three strings that the constructor sets together; the fields are public and can be changed
 * afterwards.
 */
package com.fentedex.keybordspeakerforlove.entities;

/**
 * A user comment shown on the VIP page: avatar image URL, user name and comment text.
 */
public class VipCommentEntity {
    public String imgUrl;
    public String name;
    public String comment;

    public VipCommentEntity(String imgUrl, String name, String comment) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.comment = comment;
    }
}
