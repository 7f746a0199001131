package app.data;

import java.io.IOException;

public final class DelegatingAdapter extends SerializationDelegatingAdapter {

    public JsonTypeAdapter delegate;

    @Override
    public final Object read(final JsonStreamReader arg0) throws IOException {
        final JsonTypeAdapter adapter = this.delegate;
        if (adapter != null) {
            return adapter.read(arg0);
        }
        throw new IllegalStateException("Delegate has not been set yet");
    }
}
