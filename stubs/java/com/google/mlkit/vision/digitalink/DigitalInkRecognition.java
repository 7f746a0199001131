/*
 * Stands in for ML Kit's com.google.mlkit.vision.digitalink.DigitalInkRecognition
 * (com.google.mlkit:digital-ink-recognition), which no registry here serves.
 */
package com.google.mlkit.vision.digitalink;

import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerImpl;

/** Entry point to handwriting recognition. */
public final class DigitalInkRecognition {
    private DigitalInkRecognition() {
    }

    /** A recognizer for the options (typed as the implementation, which is a DigitalInkRecognizer). */
    public static DigitalInkRecognizerImpl getClient(DigitalInkRecognizerOptions options) {
        return new DigitalInkRecognizerImpl(options);
    }
}
