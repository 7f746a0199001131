/*
 * Base class whose toString renders the object as lenient JSON through
 * BuiltInAdapters.ELEMENT_ADAPTER.
 */
package app.data;

import java.io.IOException;
import java.io.StringWriter;

public class ProtoBase {
    @Deprecated
    public ProtoBase() {
    }

    @Override
    public final String toString() {
        try {
            StringWriter out = new StringWriter();
            JsonTokenWriter jsonWriter = new JsonTokenWriter(out);
            jsonWriter.lenient = true;
            BuiltInAdapters.ELEMENT_ADAPTER.write(jsonWriter, this);
            return out.toString();
        } catch (IOException e) {
            // Writing to a StringWriter does not throw IOException, so reaching this point is
            // treated as impossible.
            throw new AssertionError(e);
        }
    }
}
