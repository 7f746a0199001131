/*
 * Both paths share one static Gson. convert has Gson build a JsonElement tree of the object, and
 * toPlain then walks that tree recursively into Java lists, maps and primitive values.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts objects to JSON: {@link #toJson(Object)} gives the JSON text, {@link #convert(Object)}
 * the plain value tree (maps, lists, strings, numbers, booleans) that the text stands for.
 */
public class JsonConverter {

    private static final Gson GSON = new Gson();

    /** Returns the JSON text of {@code src}, e.g. "[1.0,2.5]" for a float array. */
    public String toJson(Object src) {
        return GSON.toJson(src);
    }

    /**
     * Returns {@code data} as plain values: an object becomes a map of its fields, an array or
     * collection a list, and strings, numbers and booleans stay as they are; null gives null.
     */
    public static Object convert(Object data) {
        if (data == null) {
            return null;
        }
        // Building the tree with toJsonTree makes the result follow Gson's own naming and skipping
        // rules, the same as toJson. For example, a bean whose field is null gets no key for that
        // field, because default Gson omits null fields.
        return toPlain(GSON.toJsonTree(data));
    }

    private static Object toPlain(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                // Keeps the Number the primitive holds rather than choosing int or double, so
                // callers must not assume a particular subclass.
                return primitive.getAsNumber();
            }
            // Any other primitive is a string; a char field also ends up here as a string.
            return primitive.getAsString();
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            List<Object> list = new ArrayList<>(array.size());
            for (JsonElement item : array) {
                list.add(toPlain(item));
            }
            return list;
        }
        // Null, primitives and arrays have all returned above, so only an object remains and
        // getAsJsonObject cannot fail here.
        JsonObject object = element.getAsJsonObject();
        // A LinkedHashMap keeps the keys in the order in which the JSON object lists them.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return map;
    }
}
