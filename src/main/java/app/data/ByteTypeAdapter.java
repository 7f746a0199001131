package app.data;

import java.io.IOException;

public final class ByteTypeAdapter extends JsonValueAdapter {
    @Override
    public final Object read(JsonTokenReader jsonReader) throws IOException {
        Byte b;
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            b = null;
        } else {
            int value;
            try {
                value = jsonReader.nextInt();
            } catch (NumberFormatException e) {
                throw new DataParseException(e);
            }
            if (value <= 255 && value >= -128) {
                b = Byte.valueOf((byte) value);
            } else {
                throw new DataParseException("Lossy conversion from " + value + " to byte; at path " + jsonReader.getPath(true));
            }
        }
        return b;
    }
}
