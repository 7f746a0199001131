/*
 * Extends Gson's JsonParseException and keeps the original error as its cause, so handlers for
 * that type still catch it.
 */
package json;

import com.google.gson.JsonParseException;

/**
 * Thrown by {@link GsonUtils#fromJson(Class, String)} when the text is not valid JSON for the
 * requested class.
 */
public class JsonConvertException extends JsonParseException {

    public JsonConvertException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
