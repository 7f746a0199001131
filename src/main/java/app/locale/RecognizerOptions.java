/*
 * Holds the logger that RecognitionEventLogger uploads through, plus a process-wide Random used
 * for its record sampling.
 */
package app.locale;

import app.data.BarcodeDetectorImpl;

import java.util.Random;

public final class RecognizerOptions {
    public static final Random RANDOM = new Random();
    public final BarcodeDetectorImpl recognizer;

    public RecognizerOptions(BarcodeDetectorImpl barcodeDetectorImpl) {
        this.recognizer = barcodeDetectorImpl;
    }
}
