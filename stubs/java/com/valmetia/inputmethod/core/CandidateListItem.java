/*
 * Stands in for the Rime binding's com.valmetia.inputmethod.core.CandidateListItem (the app's JNI binding
 * to librime, which can't be had): one candidate of the menu.
 */
package com.valmetia.inputmethod.core;

/** A candidate: the text it puts in, and a comment (the stand-in's: the pinyin it spells). */
public class CandidateListItem {
    public final String comment;
    public final String text;

    public CandidateListItem(String comment, String text) {
        this.comment = comment == null ? "" : comment;
        this.text = text == null ? "" : text;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CandidateListItem)) {
            return false;
        }
        CandidateListItem other = (CandidateListItem) o;
        return comment.equals(other.comment) && text.equals(other.text);
    }

    @Override
    public int hashCode() {
        return 31 * comment.hashCode() + text.hashCode();
    }

    @Override
    public String toString() {
        return "CandidateListItem(comment=" + comment + ", text=" + text + ")";
    }
}
