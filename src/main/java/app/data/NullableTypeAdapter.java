/*
 * Wraps another adapter so that this adapter handles a JSON null itself and passes every other
 * token to the wrapped adapter.
 */
package app.data;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class NullableTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public NullableTypeAdapter(TypeAdapter delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if(reader.peek() == JsonToken.NULL) {
            // The null token is consumed before returning so that the reader moves past it.
            reader.nextNull();
            return null;
        }
        return this.delegate.read(reader);
    }
}
