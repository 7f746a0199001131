/*
 * Type adapter that reads a JSON value as a LazyNumber over its text, or as null for a JSON null.
 */
package app.data;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class JsonPrimitiveAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader in) throws IOException {
        Object result;
                if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            result = null;
        } else {
            // nextString also accepts number tokens, so a value such as 12.50 keeps its exact
            // text.
            result = new LazyNumber(in.nextString());
        }

        return result;
    }

   
}
