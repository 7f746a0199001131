/*
 * Models one streamed response: a status code, a message, the answer content, an isEnd flag and
 * several untyped Object fields.
 */
package com.valmetia.imemodule.entity;

/**
 *  流式响应返回的实体类
 */
public class AiKbStreamAnswerEntity {

    public int code;
    public String msg;
    public ContentDTO content;
    public Object chatId;
    public String clientId;
    public boolean isEnd;
    public Object referenceList;
    public Object reasoningContent;

    public static class ContentDTO {

        public String answer;
        public boolean isVip;
        public String temperature;
        public int violation;//值不为 0，则代表内容违规

        /**
         * Strips every newline, so "a\nb" becomes "ab"; a null answer throws NullPointerException.
         */
        public String getAnswer() {
            return answer.replace("\n", "");
        }
    }
}
