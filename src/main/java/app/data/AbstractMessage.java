/*
 * Base class for SerializedMessage implementations in which all seven overridden methods are final
 * and each executes throw null, so any call ends in a NullPointerException and subclasses cannot
 * override them.
 */
package app.data;

import java.io.IOException;
import java.io.OutputStream;

// Every operation here is unsupported and fails when called.
public abstract class AbstractMessage implements SerializedMessage {
    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Throwing null raises NullPointerException rather than the declared
        // CloneNotSupportedException.
        throw null;
    }

    @Override
    public final SerializedMessage getDefaultMessage() {
        throw null;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        throw null;
    }

    @Override
    public final void writeTo(OutputStream outputStream) throws IOException {
        throw null;
    }

    @Override
    public final void writeFields(MessageWriter writer) throws IOException {
        throw null;
    }

    @Override
    public final ByteBlock toByteBlock() {
        throw null;
    }

    @Override
    public final MessageBuilder copyBuilder() {
        throw null;
    }
}
