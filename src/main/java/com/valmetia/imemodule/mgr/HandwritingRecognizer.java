package com.valmetia.imemodule.mgr;

import ah.q_2;

import androidx.appcompat.app.v_2;

import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerImpl;

import app.data.d6_2;

import za.h_2;

public final class HandwritingRecognizer {
    public za.a_2 recognitionOptions;
    public DigitalInkRecognizerImpl inkRecognizer;
    public static volatile HandwritingRecognizer instance = null;

    // The recognition model manager, used to download models.
    public final wa.d_2 modelManager;

    public HandwritingRecognizer() {
        wa.d_2 manager;
        synchronized (wa.d_2.class) {
            manager = xa.f_2.c().a(wa.d_2.class);
        }
        modelManager = manager;
        d6_2.p();
        d6_2.p();
    }

    public void setLanguage(String languageName) {
        v_2.l("下载手写识别模型 语言 = " + languageName);
        // State is cleared before parsing, so an invalid language leaves no recognizer.
        recognitionOptions = null;
        // Close the recognizer of the previous language
        za.c_2 previousRecognizer = inkRecognizer;
        if (previousRecognizer != null) {
            previousRecognizer.close();
        }
        inkRecognizer = null;

        za.b_2 inkLanguage = null;
        try {
            inkLanguage = za.b_2.a(languageName);
        } catch (ta.a_2 e) {
            // Parse failure leaves inkLanguage null and the options cleared.
            v_2.h("转换语言失败 '" + languageName + "'");
        }

        if (inkLanguage != null) {
            za.a_2.a_3 builder = new za.a_2.a_3();
            builder.a = inkLanguage;
            recognitionOptions = builder.a();
            inkRecognizer = q_2.c(new h_2(recognitionOptions, 10));
            v_2.l("模型设置语言为 '" + languageName + "' ('" + inkLanguage.a + "').");
        }
        // Runs even when the language failed to parse, passing null options to the model manager.
        modelManager.a(recognitionOptions, new wa.b_2(false))
                .m(new ModelDownloadSuccessListener(languageName))
                .b(new ModelDownloadErrorListener());
    }
}
