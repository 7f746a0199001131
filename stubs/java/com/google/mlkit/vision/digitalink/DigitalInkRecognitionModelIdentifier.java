/*
 * Stands in for ML Kit's com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier
 * (com.google.mlkit:digital-ink-recognition), which no registry here serves. The stand-in has models for
 * Chinese, Japanese, English and a few other Latin-script languages.
 */
package com.google.mlkit.vision.digitalink;

import com.google.mlkit.common.MlKitException;

import java.util.Arrays;
import java.util.Collections;
import java.util.IllformedLocaleException;
import java.util.List;
import java.util.Locale;

/** Names a handwriting model by its language tag. */
public final class DigitalInkRecognitionModelIdentifier {
    public static final DigitalInkRecognitionModelIdentifier ZH_HANI_CN = new DigitalInkRecognitionModelIdentifier("zh-Hani-CN");
    public static final DigitalInkRecognitionModelIdentifier ZH_HANI_TW = new DigitalInkRecognitionModelIdentifier("zh-Hani-TW");
    public static final DigitalInkRecognitionModelIdentifier ZH_HANI_HK = new DigitalInkRecognitionModelIdentifier("zh-Hani-HK");
    public static final DigitalInkRecognitionModelIdentifier JA = new DigitalInkRecognitionModelIdentifier("ja");
    public static final DigitalInkRecognitionModelIdentifier EN = new DigitalInkRecognitionModelIdentifier("en");
    public static final DigitalInkRecognitionModelIdentifier EN_US = new DigitalInkRecognitionModelIdentifier("en-US");
    public static final DigitalInkRecognitionModelIdentifier EN_GB = new DigitalInkRecognitionModelIdentifier("en-GB");
    public static final DigitalInkRecognitionModelIdentifier DE = new DigitalInkRecognitionModelIdentifier("de");
    public static final DigitalInkRecognitionModelIdentifier FR = new DigitalInkRecognitionModelIdentifier("fr");
    public static final DigitalInkRecognitionModelIdentifier ES = new DigitalInkRecognitionModelIdentifier("es");

    /**
     * Only these ten models exist here. ML Kit lists many more languages, plus non-language models
     * such as emoji, shapes and autodraw, so fromLanguageTag here gives null for many tags the
     * library supports.
     */
    private static final List<DigitalInkRecognitionModelIdentifier> ALL = Collections.unmodifiableList(Arrays.asList(
            ZH_HANI_CN, ZH_HANI_TW, ZH_HANI_HK, JA, EN, EN_US, EN_GB, DE, FR, ES));

    private final String languageTag;
    private final Locale locale;

    private DigitalInkRecognitionModelIdentifier(String languageTag) {
        this.languageTag = languageTag;
        this.locale = Locale.forLanguageTag(languageTag);
    }

    /**
     * The model for a BCP 47 language tag, or null when there is none for that language. A tag
     * that is not well formed throws.
     */
    public static DigitalInkRecognitionModelIdentifier fromLanguageTag(String languageTag) throws MlKitException {
        Locale wanted;
        try {
            wanted = new Locale.Builder().setLanguageTag(languageTag == null ? "" : languageTag).build();
        } catch (IllformedLocaleException e) {
            throw new MlKitException("Invalid language tag: " + languageTag, MlKitException.INVALID_ARGUMENT, e);
        }
        if (wanted.getLanguage().isEmpty()) {
            throw new MlKitException("Invalid language tag: " + languageTag, MlKitException.INVALID_ARGUMENT);
        }
        DigitalInkRecognitionModelIdentifier best = null;
        int bestScore = -1;
        for (DigitalInkRecognitionModelIdentifier id : ALL) {
            if (!id.locale.getLanguage().equals(wanted.getLanguage())) {
                continue;
            }
            int score = 0;
            if (!wanted.getCountry().isEmpty() && wanted.getCountry().equals(id.locale.getCountry())) {
                score += 2;
            } else if (wanted.getCountry().isEmpty() && id.locale.getCountry().isEmpty()) {
                score += 1;
            }
            if (!wanted.getScript().isEmpty() && wanted.getScript().equals(id.locale.getScript())) {
                score += 1;
            }
            if (score > bestScore) {
                best = id;
                bestScore = score;
            }
        }
        return best;
    }

    public static List<DigitalInkRecognitionModelIdentifier> allModelIdentifiers() {
        return ALL;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public String getLanguageSubtag() {
        return locale.getLanguage();
    }

    public String getScriptSubtag() {
        return locale.getScript();
    }

    public String getRegionSubtag() {
        return locale.getCountry();
    }

    @Override
    public String toString() {
        return languageTag;
    }
}
