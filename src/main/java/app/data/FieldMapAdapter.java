/*
 * Reads a JSON object into an instance one field at a time. Subclasses supply create for a fresh
 * holder, readField to fill one bound field, and build to turn the filled holder into the result.
 * read looks up each JSON name in the bound-field map and lets readField handle only known fields
 * that allow deserialization.
 */
package app.data;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import reflect.AccessHelper;

/**
 * 表示按字段名逐个读取对象的适配器
 */
public abstract class FieldMapAdapter extends TypeAdapter {
    public final Map<String, BoundField> boundFields;

    public FieldMapAdapter(LinkedHashMap<String, BoundField> boundFields) {
        this.boundFields = boundFields;
    }

    public abstract Object build(Object obj);

    public abstract Object create();

    public abstract void readField(Object obj, JsonReader jsonReader, BoundField boundField) throws IllegalAccessException, IOException;

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // 9 表示 null 值
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        Object instance = create();
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                BoundField boundField = boundFields.get(name);
                // Names missing from the map, and fields marked as not deserialized, have their
                // value skipped so the reader lands on the next name.
                if (boundField == null || !boundField.deserialized) {
                    jsonReader.skipValue();
                } else {
                    readField(instance, jsonReader, boundField);
                }
            }
        } catch (IllegalStateException e) {
            // A token-order error from the reader arrives as IllegalStateException and is rethrown
            // as a parse error.
            throw new DataParseException(e);
        } catch (IllegalAccessException e) {
            AccessHelper helper = ReflectionSupport.helper;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson " + "${project.version}" + "). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
        // endObject sits outside the try, so an IllegalStateException thrown here is not wrapped.
        jsonReader.endObject();
        return build(instance);
    }
}
