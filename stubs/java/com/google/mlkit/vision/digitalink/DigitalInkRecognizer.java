/*
 * Stands in for ML Kit's com.google.mlkit.vision.digitalink.DigitalInkRecognizer
 * (com.google.mlkit:digital-ink-recognition), which no registry here serves.
 */
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

/** Reads handwriting. Get one from {@link DigitalInkRecognition#getClient}. */
public interface DigitalInkRecognizer extends Closeable {
    /** Recognizes the ink; the task fails while the model is not downloaded. */
    Task<RecognitionResult> recognize(Ink ink);

    @Override
    void close();
}
