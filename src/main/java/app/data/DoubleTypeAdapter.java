package app.data;

import java.io.IOException;

public final class DoubleTypeAdapter extends JsonValueAdapter {
    @Override
    public final Object read(JsonTokenReader jsonReader) throws IOException {
        Double d;
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            d = null;
        } else {
            d = Double.valueOf(jsonReader.nextDouble());
        }
        return d;
    }
}
