/*
 * Builds a new DigitalInkRecognizerJni for each settings key it is asked for. Every instance
 * shares the model manager and options passed to this factory's constructor.
 */
package app.locale;

import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

import factory.KeyedFactory;
import ink.RecognizerSettings;

public final class RecognizerFactory extends KeyedFactory {

  public final  com.google.mlkit.vision.digitalink.downloading.b_2
          modelManager;
  public final RecognizerOptions options;

  public RecognizerFactory(
          final com.google.mlkit.vision.digitalink.downloading.b_2 modelManager,
          final RecognizerOptions options) {
    super(1);

    this.modelManager = modelManager;
    this.options = options;
  }

  @Override
  public final Object create(final Object arg) {
    return new DigitalInkRecognizerJni((RecognizerSettings) arg, this.modelManager, this.options);
  }
}
