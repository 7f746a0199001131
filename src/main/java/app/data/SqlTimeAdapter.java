/*
 * Reads a JSON string into java.sql.Time using one shared SimpleDateFormat per adapter, and
 * returns null for JSON null.
 */
package app.data;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import text.StringBuilderFactory;

/**
 * 表示时间适配器
 */
public final class SqlTimeAdapter extends TypeAdapter {
    public static final TimeAdapterFactory FACTORY = new TimeAdapterFactory();
    public final SimpleDateFormat format = new SimpleDateFormat("");

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String value = jsonReader.nextString();
        try {
            // SimpleDateFormat is not thread-safe, so parses on the same adapter are serialized.
            synchronized (this) {
                SimpleDateFormat dateFormat = format;
                // The Time keeps the parsed date's epoch milliseconds.
                return new Time(dateFormat.parse(value).getTime());
            }
        } catch (ParseException e) {
            // A parse failure reports both the input text and the JSON path of the value.
            throw new DataParseException(StringBuilderFactory.concat("Failed parsing '", value, "' as SQL Time; at path ", jsonReader.getPreviousPath()), e);
        }
    }

}
