/*
 * Names two XML resources as int constants for resources lookups.
 */
package com.fentedex.keybordspeakerforlove;

public final class R$xml {
  public static final int backup_rules = 2132148224;

  public static final int data_extraction_rules = 2132148225;

  private R$xml() {
  }
}
