package app.data;

import java.io.IOException;

public final class NullableTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public NullableTypeAdapter(TypeAdapter delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if(reader.peek() == 0x9) {
            reader.nextNull();
            return null;
        }
        return this.delegate.read(reader);
    }
}
