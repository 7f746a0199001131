/*
 * Holds one shared MapEntryDefaults that pairs a string key type with a message value type.
 */
package app.data;

public final class FieldTypeHolder {
  public static final MapEntryDefaults schema = new MapEntryDefaults(WireFieldType.STRING,
      WireFieldType.MESSAGE, GroupBuilder.getDefaultInstance());
}
