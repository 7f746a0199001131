/*
 * Stands in for ML Kit's com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions
 * (com.google.mlkit:digital-ink-recognition), which no registry here serves.
 */
package com.google.mlkit.vision.digitalink;

/** The model a recognizer uses and how many candidates it gives at most. */
public class DigitalInkRecognizerOptions {
    private final DigitalInkRecognitionModel model;
    private final int maxResultCount;

    private DigitalInkRecognizerOptions(DigitalInkRecognitionModel model, int maxResultCount) {
        this.model = model;
        this.maxResultCount = maxResultCount;
    }

    public DigitalInkRecognitionModel getModel() {
        return model;
    }

    public int getMaxResultCount() {
        return maxResultCount;
    }

    public static Builder builder(DigitalInkRecognitionModel model) {
        return new Builder(model);
    }

    public static class Builder {
        private final DigitalInkRecognitionModel model;
        private int maxResultCount = 10;

        private Builder(DigitalInkRecognitionModel model) {
            if (model == null) {
                throw new NullPointerException("model");
            }
            this.model = model;
        }

        public Builder setMaxResultCount(int maxResultCount) {
            this.maxResultCount = maxResultCount;
            return this;
        }

        public DigitalInkRecognizerOptions build() {
            return new DigitalInkRecognizerOptions(model, maxResultCount);
        }
    }
}
