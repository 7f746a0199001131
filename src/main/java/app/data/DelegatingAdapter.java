/*
 * Forwards JSON reads to a delegate adapter that is assigned after construction.
 */
package app.data;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public final class DelegatingAdapter extends TypeAdapter {

    public TypeAdapter delegate;

    @Override
    public final Object read(final JsonReader arg0) throws IOException {
        final TypeAdapter adapter = this.delegate;
        // Reading before the delegate is set throws IllegalStateException rather than returning
        // null.
        if (adapter != null) {
            return adapter.read(arg0);
        }
        throw new IllegalStateException("Delegate has not been set yet");
    }
}
