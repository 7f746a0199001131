package com.valmetia.imemodule.entity;

import java.util.List;

/**
 * One chunk of a streamed chat completion: its choices, each carrying the newly generated text
 * in delta and, on the last chunk, the reason the answer finished.
 */
public class AiDouBaoChatApiStreamResult {
    private String id;
    private List<ChoicesBean> choices;

    public String getId() {
        return id;
    }

    public List<ChoicesBean> getChoices() {
        return choices;
    }

    public static class ChoicesBean {
        private int index;
        private DeltaBean delta;
        private String finish_reason;

        public int getIndex() {
            return index;
        }

        public DeltaBean getDelta() {
            return delta;
        }

        /** "stop" on the last chunk of an answer; empty before. */
        public String getFinish_reason() {
            return finish_reason == null ? "" : finish_reason;
        }
    }

    public static class DeltaBean {
        private String role;
        private String content;

        public String getRole() {
            return role;
        }

        /** The text added by this chunk. */
        public String getContent() {
            return content == null ? "" : content;
        }
    }
}
