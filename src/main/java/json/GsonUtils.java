/*
 * Each instance owns one Gson with default settings and reuses it for every call. Only the
 * class-first fromJson wraps Gson's JsonParseException in a JsonConvertException that names the
 * target class. The Type overload lets Gson's exceptions pass through unchanged.
 */
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Small wrapper around one Gson instance for turning response bodies into beans and beans into
 * JSON text.
 */
public class GsonUtils {
    private final Gson gson = new Gson();

    /**
     * Serializes any object, null included, to JSON text.
     */
    public String toJson(Object src) {
        return gson.toJson(src);
    }

    /**
     * Parses json into the given type, usually one built with a TypeToken.
     */
    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /**
     * Parses json into an instance of the given class; note the class comes first.
     *
     * @throws JsonConvertException when json is not valid JSON for the class
     */
    public <T> T fromJson(Class<T> classOfT, String json) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (com.google.gson.JsonParseException e) {
            // JsonConvertException extends JsonParseException, so callers that catch the Gson type
            // still catch this one.
            throw new JsonConvertException("cannot convert to " + classOfT.getName(), e);
        }
    }
}
