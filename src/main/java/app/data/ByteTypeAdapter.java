/*
 * Reads a JSON number as a Byte, turns JSON null into null, and wraps number-format failures in
 * DataParseException.
 */
package app.data;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class ByteTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Byte b;
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            b = null;
        } else {
            int value;
            try {
                value = jsonReader.nextInt();
            } catch (NumberFormatException e) {
                throw new DataParseException(e);
            }
            // Accepts -128 through 255. The cast wraps values above 127, so 200 becomes -56, while
            // 256 or -129 throw DataParseException naming the reader's previous path.
            if (value <= 255 && value >= -128) {
                b = Byte.valueOf((byte) value);
            } else {
                throw new DataParseException("Lossy conversion from " + value + " to byte; at path " + jsonReader.getPreviousPath());
            }
        }
        return b;
    }
}
