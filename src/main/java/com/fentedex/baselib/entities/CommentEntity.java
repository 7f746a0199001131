/*
 * Holds an avatar URL, a user name and content for one comment.
 */
package com.fentedex.baselib.entities;

public class CommentEntity {
    public String avatarUrl;
    public String userName;
    public String content;

    public CommentEntity(String avatarUrl, String userName, String content) {
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.content = content;
    }

    /**
     * Leaves userName null, so callers reading it must handle null.
     */
    public CommentEntity(String avatarUrl, String content) {
        this.avatarUrl = avatarUrl;
        this.content = content;
    }
}
