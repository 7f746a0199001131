/*
 * Reads a JSON value as a Double. A JSON null is consumed and returns null; otherwise nextDouble
 * parses the number and it is boxed.
 */
package app.data;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class DoubleTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Double d;
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            d = null;
        } else {
            d = Double.valueOf(jsonReader.nextDouble());
        }
        return d;
    }
}
