/*
 * Stands in for ML Kit's com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel
 * (com.google.mlkit:digital-ink-recognition), which no registry here serves.
 */
package com.google.mlkit.vision.digitalink;

import com.google.mlkit.common.model.RemoteModel;

/** The downloadable handwriting model of one language. */
public class DigitalInkRecognitionModel extends RemoteModel {
    private final DigitalInkRecognitionModelIdentifier modelIdentifier;

    private DigitalInkRecognitionModel(DigitalInkRecognitionModelIdentifier modelIdentifier) {
        super(modelIdentifier.getLanguageTag());
        this.modelIdentifier = modelIdentifier;
    }

    public DigitalInkRecognitionModelIdentifier getModelIdentifier() {
        return modelIdentifier;
    }

    public static Builder builder(DigitalInkRecognitionModelIdentifier modelIdentifier) {
        return new Builder(modelIdentifier);
    }

    public static class Builder {
        private final DigitalInkRecognitionModelIdentifier modelIdentifier;

        private Builder(DigitalInkRecognitionModelIdentifier modelIdentifier) {
            if (modelIdentifier == null) {
                throw new NullPointerException("modelIdentifier");
            }
            this.modelIdentifier = modelIdentifier;
        }

        public DigitalInkRecognitionModel build() {
            return new DigitalInkRecognitionModel(modelIdentifier);
        }
    }
}
