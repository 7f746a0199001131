package app.data;

import java.io.IOException;

public final class JsonPrimitiveAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader in) throws IOException {
        Object result;
        // token 9 is a JSON null
        if (in.peek() == 9) {
            in.nextNull();
            result = null;
        } else {
            result = new LazyNumber(in.nextString());
        }

        return result;
    }

   
}
