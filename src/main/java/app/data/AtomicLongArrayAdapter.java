/*
 * Reads a JSON array into an AtomicLongArray, letting the wrapped element adapter parse each entry
 * and narrowing each result to long.
 */
package app.data;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongArrayAdapter extends TypeAdapter {
    public final TypeAdapter elementAdapter;

    public AtomicLongArrayAdapter(TypeAdapter elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Values are buffered first because AtomicLongArray needs its length up front; an empty
        // JSON array yields a zero-length array.
        ArrayList values = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            // A fractional Number such as 2.9 is truncated to 2 by longValue().
            values.add(Long.valueOf(((Number) this.elementAdapter.read(reader)).longValue()));
        }
        reader.endArray();
        int size = values.size();
        AtomicLongArray atomicLongArray = new AtomicLongArray(size);
        for (int i = 0; i < size; i++) {
            atomicLongArray.set(i, ((Long) values.get(i)).longValue());
        }
        return atomicLongArray;
    }
}
