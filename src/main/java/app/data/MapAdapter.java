/*
 * Reads a Map from JSON, pairing key and value adapters with a MapFactory that supplies the empty
 * map. Two layouts are accepted: an array of two-element arrays, or an object whose property names
 * are read as keys.
 */
package app.data;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import support.AccessHelper;

/** Adapter for Maps. */
public final class MapAdapter extends TypeAdapter {

  public final DelegatingTypeAdapter keyAdapter;
  public final DelegatingTypeAdapter valueAdapter;
  public final MapFactory constructor;

  public MapAdapter(
      Type keyType,
      TypeAdapter keyTypeAdapter,
      Type valueType,
      TypeAdapter valueTypeAdapter,
      MapFactory constructor) {
    this.keyAdapter = new DelegatingTypeAdapter(keyTypeAdapter, keyType);
    this.valueAdapter = new DelegatingTypeAdapter(valueTypeAdapter, valueType);
    this.constructor = constructor;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object read(JsonReader reader) throws IOException {
    // A peek of 9 consumes a null and yields a null map, and 1 selects the array layout; any other
    // value is read as an object.
    int peek = reader.peek();
    Map map;
    if (peek == 9) {
      reader.nextNull();
      map = null;
    } else {
      map = (Map) constructor.construct();
      Object key;

      if (peek == 1) {
        reader.beginArray();
        while (reader.hasNext()) {
          reader.beginArray();
          key = keyAdapter.read(reader);
          // Duplicates are found through put's return value, so a repeated key throws
          // DataParseException only when its earlier value was non-null.
          if (map.put(key, valueAdapter.read(reader)) != null) {
            throw new DataParseException("duplicate key: " + key);
          }
          reader.endArray();
        }
        reader.endArray();
      } else {
        reader.beginObject();
        while (reader.hasNext()) {
          // Promotes the pending name so that keyAdapter can read it as an ordinary value rather
          // than as a property name.
          AccessHelper.INSTANCE.promoteNameToValue(reader);
          key = keyAdapter.read(reader);
          if (map.put(key, valueAdapter.read(reader)) != null) {
            throw new DataParseException("duplicate key: " + key);
          }
        }
        reader.endObject();
      }
    }
    return map;
  }
}
