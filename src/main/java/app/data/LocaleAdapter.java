/*
 * Reads a JSON string such as "en_US" into a Locale by splitting it on underscores, and returns
 * null for JSON null.
 */
package app.data;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

// Reads an instance from a stream.

/**
 * 表示语言环境处理类
 */
public final class LocaleAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        StringTokenizer stringTokenizer = new StringTokenizer(jsonReader.nextString(), "_");
        // At most three tokens are used; for example, "en_US_POSIX_x" gives language en, country
        // US and variant POSIX, and the fourth token is ignored.
        String language = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
        String country = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
        String variant = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
        // An empty string leaves language null, which makes the Locale constructor throw
        // NullPointerException.
        return (country == null && variant == null) ? new Locale(language) : variant == null ? new Locale(language, country) : new Locale(language, country, variant);
    }
}
