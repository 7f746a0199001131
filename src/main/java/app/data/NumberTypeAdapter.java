package app.data;

import java.io.IOException;
import app.util.MediaUtils;

public final class NumberTypeAdapter extends TypeAdapter {
    public static final NumberAdapterFactory NUMBER_FACTORY;
    public final NumberStrategy numberStrategy;

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Number v;
        int token = reader.peek();
        switch(token - 1) {
            case 5: 
            case 6: {
                v = ((NumberPolicy) this.numberStrategy).readNumber(reader);
                break;
            }
            case 8: {
                reader.nextNull();
                v = null;
                break;
            }
            default: {
                throw new DataParseException("Expecting number, got: " + MediaUtils.getTokenTypeName(token) + "; at path " + reader.getPath(false));
            }
        }

        return v;
    }

    static {
        NUMBER_FACTORY = new NumberAdapterFactory(new NumberTypeAdapter(NumberPolicy.LAZILY_PARSED_NUMBER));
    }

    public NumberTypeAdapter(NumberPolicy numberStrategy) {
        super();
        this.numberStrategy = numberStrategy;
    }
}
