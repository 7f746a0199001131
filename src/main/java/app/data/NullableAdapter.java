/*
 * Reads a value in one of two ways. If no TreeDeserializer is set, it uses a delegate adapter
 * fetched lazily from the JsonMapper; otherwise it parses the input into a JsonNode tree and hands
 * off to the deserializer. Parse failures become JsonSyntaxError or JsonIoError, and with nullSafe
 * set a JSON null returns null without calling the deserializer.
 */
package app.data;

import java.io.EOFException;
import java.io.IOException;

public final class NullableAdapter extends SerializationDelegatingAdapter {

    public final TypeKey options;
    public final JsonMapper factory;
    public final TreeDeserializer writer;
    public final boolean nullSafe;
    public final TreeSerializer reader;
    public volatile JsonTypeAdapter delegateAdapter;
    
    @Override
    public final Object read(final JsonStreamReader arg0) throws IOException {
        // The delegate is looked up once and cached in the volatile field. Threads racing on the
        // first read may each look it up, and the last write wins.
        if (this.writer == null) {
            JsonTypeAdapter adapter = this.delegateAdapter;
            if (adapter == null) {
                adapter = this.factory.getDelegateAdapter((AdapterFactory)null, this.options);
                this.delegateAdapter = adapter;
            }
            return adapter.read(arg0);
        }
        JsonNode gsonElement;
        // Only an end of input before the first token counts as an empty document.
        boolean isEmpty = true;
        try {
            arg0.peek();
            isEmpty = false;
            gsonElement = (JsonNode)TypeAdapters.JSON_ELEMENT.read(arg0);
        }
        catch (EOFException ex) {
            // Example: with empty input, peek throws EOFException while isEmpty is still true, so
            // the tree becomes JsonNullNode. An EOFException after the first token becomes a
            // JsonSyntaxError.
            if (!isEmpty) {
                throw new JsonSyntaxError((Throwable)ex);
            }
            gsonElement = (JsonNode)JsonNullNode.INSTANCE;
        }
        catch (MalformedJsonError ex2) {
            throw new JsonSyntaxError((Throwable)ex2);
        }
        catch (IOException ex3) {
            throw new JsonIoError((Throwable)ex3);
        }
        catch (NumberFormatException ex4) {
            throw new JsonSyntaxError((Throwable)ex4);
        }
        // With nullSafe false, a null tree, including one produced from empty input, still reaches
        // the deserializer.
        if (this.nullSafe && gsonElement instanceof JsonNullNode) {
            return null;
        }
        final TreeDeserializer deserializer = this.writer;
        // Throws NullPointerException here if options is null.
        this.options.getClass();
        return deserializer.deserialize();
    }
    
    public NullableAdapter(final TreeSerializer reader, final TreeDeserializer writer, final JsonMapper factory, final TypeKey options, final boolean nullSafe) {
        this.reader = reader;
        this.writer = writer;
        this.factory = factory;
        this.options = options;
        this.nullSafe = nullSafe;
    }
}
