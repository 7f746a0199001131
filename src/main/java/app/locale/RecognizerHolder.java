/*
 * Pairs a recognizer factory with recognizer resources, both set once in the constructor, with no
 * logic of its own.
 */
package app.locale;

import resources.RecognizerResources;

public final class RecognizerHolder {
   public final RecognizerFactory factory;
   public final RecognizerResources resources;

  public RecognizerHolder(final RecognizerFactory factory,
      final RecognizerResources resources) {
    this.factory = factory;
    this.resources = resources;
  }
}
