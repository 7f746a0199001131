/*
 * Reads a JSON number, or a numeric string, as a Number through a to-number policy. It maps JSON
 * null to null and rejects every other token with a parse exception. The shared factory holds one
 * adapter that uses the lazily parsed policy.
 */
package app.data;

import java.io.IOException;

import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

public final class NumberTypeAdapter extends TypeAdapter {
    public static final NumberAdapterFactory NUMBER_FACTORY;
    public final ToNumberStrategy numberStrategy;

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Number v;
        JsonToken peeked = reader.peek();
        int token = peeked.ordinal() + 1;
        // Subtracting one gives back the ordinal, so in Gson's JsonToken order case 5 is STRING, 6
        // is NUMBER and 8 is NULL.
        switch(token - 1) {
            case 5: 
            case 6: {
                // The cast holds because the only constructor takes a ToNumberPolicy.
                v = ((ToNumberPolicy) this.numberStrategy).readNumber(reader);
                break;
            }
            case 8: {
                reader.nextNull();
                v = null;
                break;
            }
            default: {
                throw new DataParseException("Expecting number, got: " + peeked + "; at path " + reader.getPath());
            }
        }

        return v;
    }

    static {
        NUMBER_FACTORY = new NumberAdapterFactory(new NumberTypeAdapter(ToNumberPolicy.LAZILY_PARSED_NUMBER));
    }

    public NumberTypeAdapter(ToNumberPolicy numberStrategy) {
        super();
        this.numberStrategy = numberStrategy;
    }
}
