/*
 * Wraps org.json's put and catches JSONException, so every putter returns this and calls can be
 * chained. A put that fails, such as one with a NaN number, is only printed.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object for request parameters whose put methods never throw; toString gives the JSON
 * text.
 */
public class ParamMap extends JSONObject {

    public ParamMap putString(String key, String value) {
        return putObject(key, value);
    }

    public ParamMap putNumber(String key, Number value) {
        return putObject(key, value);
    }

    /**
     * Puts any JSON value (string, number, boolean, JSONObject ...); a null value removes the key.
     */
    public ParamMap putObject(String key, Object value) {
        try {
            put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
