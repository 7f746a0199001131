/*
 * Immutable value object for one home chat animation entry. It holds a main chat text plus two
 * right-side and two left-side lines, all set once in the constructor and read through getters.
 * The id is stored but has no getter.
 */
package com.fentedex.keybordspeakerforlove.entities;

public class AiKbHomeChatAnimEntity {
    private final int id;
    private final String chatContent;
    private final String rightFirstContent;
    private final String leftFirstContent;
    private final String rightSecondContent;
    private final String leftSecondContent;

    /**
     * Stores every value as given, with no null or empty checks, so each getter may return null.
     */
    public AiKbHomeChatAnimEntity(int id, String chatContent,
                                  String rightFirstContent, String leftFirstContent,
                                  String rightSecondContent, String leftSecondContent) {
        this.id = id;
        this.chatContent = chatContent;
        this.rightFirstContent = rightFirstContent;
        this.leftFirstContent = leftFirstContent;
        this.rightSecondContent = rightSecondContent;
        this.leftSecondContent = leftSecondContent;
    }

    public String getChatContent() {
        return chatContent;
    }

    public String getLeftFirstContent() {
        return leftFirstContent;
    }

    public String getLeftSecondContent() {
        return leftSecondContent;
    }

    public String getRightFirstContent() {
        return rightFirstContent;
    }

    public String getRightSecondContent() {
        return rightSecondContent;
    }
}
