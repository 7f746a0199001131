/*
 * Plain data holder that pairs a chat message's role with its text content.
 */
package com.valmetia.imemodule.entity;

public class AiChatRequestMessage {

    /**
     * 消息角色
     */
    public String role;
    /**
     * 消息内容
     */
    public String content;
}
