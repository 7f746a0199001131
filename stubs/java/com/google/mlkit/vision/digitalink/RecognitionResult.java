/*
 * Stands in for ML Kit's com.google.mlkit.vision.digitalink.RecognitionResult
 * (com.google.mlkit:digital-ink-recognition), which no registry here serves.
 */
package com.google.mlkit.vision.digitalink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The candidates for one ink, best first. */
public class RecognitionResult {
    private final List<RecognitionCandidate> candidates;

    public RecognitionResult(List<RecognitionCandidate> candidates) {
        this.candidates = Collections.unmodifiableList(new ArrayList<>(candidates));
    }

    public List<RecognitionCandidate> getCandidates() {
        return candidates;
    }
}
