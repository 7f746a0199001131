/*
 * Singleton that keeps one ML Kit digital-ink recognizer for the current handwriting language and
 * a list of registered keyboard modules. setLanguage closes the old recognizer, builds a model and
 * a client allowing up to ten candidates for the new language tag, then starts an asynchronous
 * model download whose outcome is only logged. recognize uses whatever recognizer setLanguage
 * left, failing its task when there is none, so setLanguage must run first and the model may still
 * be downloading.
 */
package com.valmetia.imemodule.mgr;

import androidx.appcompat.app.ErrorReporter;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.DigitalInkRecognition;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.Ink;
import com.google.mlkit.vision.digitalink.RecognitionResult;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerImpl;

import java.util.ArrayList;
import java.util.List;

import ime.ImeManagers;

public final class HandwritingRecognizer {
    public DigitalInkRecognitionModel recognitionOptions;
    public DigitalInkRecognizerImpl inkRecognizer;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile HandwritingRecognizer instance = null;

    // The keyboard managers the app registered at start, in order.
    public final List<ImeManagers.Module> modules = new ArrayList<>();

    // The recognition model manager, used to download models.
    public final RemoteModelManager modelManager;

    public HandwritingRecognizer() {
        RemoteModelManager manager;
        synchronized (RemoteModelManager.class) {
            manager = RemoteModelManager.getInstance();
        }
        modelManager = manager;
    }

    /**
     * The shared recognizer, created on first use.
     */
    public static HandwritingRecognizer getInstance() {
        if (instance == null) {
            synchronized (HandwritingRecognizer.class) {
                if (instance == null) {
                    instance = new HandwritingRecognizer();
                }
            }
        }
        return instance;
    }

    public void setLanguage(String languageName) {
        ErrorReporter.log("下载手写识别模型 语言 = " + languageName);
        // Both fields are reset before the new language is tried, so a tag that fails to parse
        // leaves no recognizer and recognize then fails.
        recognitionOptions = null;
        // Close the recognizer of the previous language
        DigitalInkRecognizer previousRecognizer = inkRecognizer;
        if (previousRecognizer != null) {
            previousRecognizer.close();
        }
        inkRecognizer = null;

        DigitalInkRecognitionModelIdentifier inkLanguage = null;
        try {
            // Throws for a tag it cannot parse; inkLanguage then stays null and neither a
            // recognizer nor a download follows.
            inkLanguage = DigitalInkRecognitionModelIdentifier.fromLanguageTag(languageName);
        } catch (MlKitException e) {
            ErrorReporter.logError("转换语言失败 '" + languageName + "'");
        }

        if (inkLanguage != null) {
            DigitalInkRecognitionModel.Builder builder = DigitalInkRecognitionModel.builder(inkLanguage);
            recognitionOptions = builder.build();
            inkRecognizer = (DigitalInkRecognizerImpl) DigitalInkRecognition.getClient(
                    DigitalInkRecognizerOptions.builder(recognitionOptions).setMaxResultCount(10).build());
            ErrorReporter.log("模型设置语言为 '" + languageName + "' ('" + inkLanguage.getLanguageTag() + "').");
        }
        // A language that failed to parse has no model to download.
        if (recognitionOptions == null) {
            return;
        }
        // The download is started but not awaited: setLanguage returns at once, and success or
        // failure is only logged by the two listeners.
        modelManager.download(recognitionOptions, new DownloadConditions.Builder().build())
                .onSuccessTask(new ModelDownloadSuccessListener(languageName))
                .addOnFailureListener(new ModelDownloadErrorListener());
    }

    /**
     * Recognizes the written ink with the recognizer of the set language; the task fails when no
     * language is set.
     */
    public Task<RecognitionResult> recognize(Ink ink) {
        // Reached before setLanguage or after a tag failed to parse; the caller gets a failed task
        // rather than an exception.
        if (inkRecognizer == null) {
            return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException("No handwriting language set"));
        }
        return inkRecognizer.recognize(ink);
    }

    /**
     * Registers a keyboard manager; registering the same one again keeps a single entry.
     */
    public void register(ImeManagers.Module module) {
        // Guarded by the list itself; contains relies on the module's equals, so an equal module
        // already present is not added again.
        synchronized (modules) {
            if (!modules.contains(module)) {
                modules.add(module);
                ErrorReporter.log("ime module registered: " + module.getModuleName());
            }
        }
    }
}
