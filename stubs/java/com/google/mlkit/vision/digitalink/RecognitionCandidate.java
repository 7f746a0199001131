/*
 * Stands in for ML Kit's com.google.mlkit.vision.digitalink.RecognitionCandidate
 * (com.google.mlkit:digital-ink-recognition), which no registry here serves.
 */
package com.google.mlkit.vision.digitalink;

/** One reading of the ink; a lower score is a better match. */
public class RecognitionCandidate {
    private final String text;
    private final Float score;

    public RecognitionCandidate(String text, Float score) {
        this.text = text;
        this.score = score;
    }

    public String getText() {
        return text;
    }

    public Float getScore() {
        return score;
    }

    @Override
    public String toString() {
        return text + "(" + score + ")";
    }
}
