package app.data;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads one value of its type from a JSON stream.
 */
public abstract class TypeAdapter {

    /** Reads the next value; a JSON null reads as null where the adapter allows it. */
    public abstract Object read(JsonReader in) throws IOException;
}
