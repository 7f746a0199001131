/*
 * Handles extension fields of protobuf-lite messages: it reads them from an InputReader into an
 * ExtensionFieldSet, parses message-set items, and writes entries to an OutputWriter.
 * parseExtension switches on the field type's ordinal to choose a wire-type check and a read call.
 * Group and message values are built with the schema SchemaRegistry gives for their class, and a
 * new value is merged with any value already stored under the same descriptor. serializeExtension
 * uses the same ordinals to pick a writer and the boxed type to cast the value to.
 */
package app.data;

import java.io.IOException;
import java.util.Map;

public final class ExtensionSchemaLite extends ExtensionHandler {

    @Override
    public final void validateEntryKey(final Map.Entry arg0) {
        // The cast alone checks the key type.
        final ExtensionFieldDescriptor key = (ExtensionFieldDescriptor)arg0.getKey();
    }

    @Override
    public final ExtensionFieldSet getExtensions(final Object arg0) {
        // Returns the set referenced by the message's field itself, so changes made through it are
        // seen by the message.
        return ((ExtendableProtoMessage)arg0).extensions;
    }

    @Override
    public final ExtensionFieldSet getMutableExtensions(final Object arg0) {
        return ((ExtendableProtoMessage)arg0).mutableExtensions();
    }

    @Override
    public final ProtoExtension findExtensionByNumber(final ExtensionRegistry arg0, final MessageLike arg1, final int arg2) {
        return arg0.findByNumber(arg2, arg1);
    }

    @Override
    public final Object parseExtension(final InputReader arg0, final Object arg1, final ExtensionRegistry arg2, final ExtensionFieldSet arg3, final Object arg4) throws IOException {
        // Both the expected wire format and the merge rules below depend only on the descriptor's
        // fieldType.
        final ProtoExtension lazyField = (ProtoExtension)arg1;
        final WireFieldType fieldType = lazyField.descriptor.fieldType;
        Object value = null;
        if (fieldType == WireFieldType.ENUM) {
            arg0.readInt32();
            throw null;
        }
        // Cases are field-type ordinals. Those reading through arg0.input first check the wire
        // type explicitly: ordinal 0 (double) needs wire type 1, ordinal 1 (float) needs 5 and
        // ordinal 8 (string) needs 2. The other ordinals call a reader method directly.
        switch (fieldType.ordinal()) {
            case 0: {
                arg0.requireWireType(1);
                value = arg0.input.readDouble();
                break;
            }
            case 1: {
                arg0.requireWireType(5);
                value = arg0.input.readFloat();
                break;
            }
            case 2: {
                value = arg0.readInt64();
                break;
            }
            case 3: {
                arg0.requireWireType(0);
                value = arg0.input.readUInt64();
                break;
            }
            case 4: {
                value = arg0.readInt32();
                break;
            }
            case 5: {
                value = arg0.readFixed64();
                break;
            }
            case 6: {
                value = arg0.readFixed32();
                break;
            }
            case 7: {
                arg0.requireWireType(0);
                value = arg0.input.readBool();
                break;
            }
            case 8: {
                arg0.requireWireType(2);
                value = arg0.input.readString();
                break;
            }
            case 9: {
                // An already stored message is parsed into rather than replaced. If it is
                // immutable, it is first copied into a fresh mutable instance and the copy takes
                // its place in the set, so the stored original is never changed.
                Object d = arg3.getField(lazyField.descriptor);
                if (d instanceof ProtoMessage) {
                    final ProtoSchema b = SchemaRegistry.INSTANCE.schemaFor(d.getClass());
                    if (!((ProtoMessage)d).isMutable()) {
                        final Object copy = b.newInstance();
                        b.mergeFrom(copy, d);
                        arg3.setField(lazyField.descriptor, copy);
                        d = copy;
                    }
                    // Wire type 3 marks a group in the protobuf encoding; a different tag type
                    // fails here before any merge.
                    arg0.requireWireType(3);
                    arg0.mergeGroupField(d, b, arg2);
                    // Returns early because the value was merged in place, so the store after the
                    // switch is skipped.
                    return arg4;
                }
                // With no stored message, a fresh instance of the extension's default message
                // class is filled and then frozen before it is stored below.
                final Class<?> class1 = lazyField.defaultMessage.getClass();
                arg0.requireWireType(3);
                final ProtoSchema b2 = SchemaRegistry.INSTANCE.schemaFor(class1);
                value = b2.newInstance();
                arg0.mergeGroupField(value, b2, arg2);
                b2.makeImmutable(value);
                break;
            }
            case 10: {
                // Same merge-in-place rule as the group case, but the nested value is
                // length-delimited (wire type 2) and read with mergeMessageField.
                Object d = arg3.getField(lazyField.descriptor);
                if (d instanceof ProtoMessage) {
                    final ProtoSchema b = SchemaRegistry.INSTANCE.schemaFor(d.getClass());
                    if (!((ProtoMessage)d).isMutable()) {
                        final Object copy = b.newInstance();
                        b.mergeFrom(copy, d);
                        arg3.setField(lazyField.descriptor, copy);
                        d = copy;
                    }
                    arg0.requireWireType(2);
                    arg0.mergeMessageField(d, b, arg2);
                    return arg4;
                }
                // As with groups, a missing stored message leads to a new frozen instance, which
                // is stored after the switch.
                final Class<?> class1 = lazyField.defaultMessage.getClass();
                arg0.requireWireType(2);
                final ProtoSchema b2 = SchemaRegistry.INSTANCE.schemaFor(class1);
                value = b2.newInstance();
                arg0.mergeMessageField(value, b2, arg2);
                b2.makeImmutable(value);
                break;
            }
            case 11: {
                value = arg0.readBytes();
                break;
            }
            case 12: {
                value = arg0.readUInt32();
                break;
            }
            case 13: {
                // Ordinal 13 throws immediately. No read exists for it here, although
                // serializeExtension writes it as an int32.
                throw new IllegalStateException("Shouldn't reach here.");
            }
            case 14: {
                arg0.requireWireType(5);
                value = arg0.input.readSFixed32();
                break;
            }
            case 15: {
                arg0.requireWireType(1);
                value = arg0.input.readSFixed64();
                break;
            }
            case 16: {
                arg0.requireWireType(0);
                value = arg0.input.readSInt32();
                break;
            }
            case 17: {
                arg0.requireWireType(0);
                value = arg0.input.readSInt64();
                break;
            }
            // Unmatched ordinals leave value null and fall through to the store below.
            default: {
                break;
            }
        }
        // Only a stored value that is not a ProtoMessage reaches this point, since ProtoMessage
        // values returned earlier. A non-null stored value is turned into a builder, the new value
        // is merged into it, and the partial build replaces it.
        final int ordinal = lazyField.descriptor.fieldType.ordinal();
        if (ordinal == 9 || ordinal == 10) {
            final Object existing = arg3.getField(lazyField.descriptor);
            if (existing != null) {
                final MessageBuilderLike builder = ((MessageLike)existing).toBuilder();
                final MessageLike message = (MessageLike)value;
                final ProtoBuilder protoBuilder = (ProtoBuilder)builder;
                // The builder's default instance must be of the same class as the parsed value;
                // for example, a stored message of type A and a parsed message of type B throw
                // IllegalArgumentException.
                if (!protoBuilder.defaultInstance.getClass().isInstance(message)) {
                    throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
                }
                protoBuilder.mergeFrom((ProtoMessage)(AbstractProtoMessage)message);
                value = protoBuilder.buildPartial();
            }
        }
        // Stores the scalar, string, bytes or newly built message, replacing whatever the set held
        // for this descriptor.
        arg3.setField(lazyField.descriptor, value);
        // The fifth argument is returned unchanged on every path that does not throw.
        return arg4;
    }

    /**
     * Freezes only the message's extension set; its other fields are not touched here.
     */
    @Override
    public final void makeImmutable(final Object arg0) {
        ((ExtendableProtoMessage)arg0).extensions.makeImmutable();
    }

    /**
     * Reads one length-delimited message into a fresh instance of the extension's default message
     * class, freezes it and stores it. Unlike parseExtension, this replaces any stored value
     * instead of merging with it.
     */
    @Override
    public final void parseLengthPrefixedMessageSetItem(final InputReader arg0, final Object arg1, final ExtensionRegistry arg2, final ExtensionFieldSet arg3) throws IOException {
        final ProtoExtension extension = (ProtoExtension)arg1;
        final Class<?> class1 = extension.defaultMessage.getClass();
        arg0.requireWireType(2);
        final ProtoSchema b = SchemaRegistry.INSTANCE.schemaFor(class1);
        final Object j = b.newInstance();
        arg0.mergeMessageField(j, b, arg2);
        b.makeImmutable(j);
        arg3.setField(extension.descriptor, j);
    }

    @Override
    public final void parseMessageSetItem(final ByteSequence arg0, final Object arg1, final ExtensionRegistry arg2, final ExtensionFieldSet arg3) throws IOException {
        final ProtoExtension extension = (ProtoExtension)arg1;
        // Code 5 asks the default message's dispatchMethod for a new builder, the same code the
        // message classes here answer with a builder.
        final ProtoBuilder builder = (ProtoBuilder)((ProtoMessage)extension.defaultMessage).dispatchMethod(5, null);
        final ArrayByteSequence byteSequence = (ArrayByteSequence)arg0;
        // The sequence must be an ArrayByteSequence, or the cast throws ClassCastException. Its
        // backing array, bounded by size(), becomes the coded input.
        final ArrayCodedInput input = CodedInput.newInstance(byteSequence.bytes, byteSequence.size(), true);
        // Makes the builder hold a mutable instance before parsing writes into it.
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        try {
            final ProtoSchema b = SchemaRegistry.INSTANCE.schemaFor(builder.instance.getClass());
            final ProtoMessage b2 = builder.instance;
            InputReader reader;
            // Reuses the InputReader already cached on the input if there is one; otherwise it
            // wraps the input in a new reader.
            if ((reader = input.wrapper) == null) {
                reader = new InputReader(input);
            }
            b.mergeFromReader(b2, reader, arg2);
        }
        catch (RuntimeException ex) {
            if (((Throwable)ex).getCause() instanceof IOException) {
                throw (IOException)((Throwable)ex).getCause();
            }
            throw ex;
        }
        // The value is stored before checkLastTagWas(0) runs, so if that check throws, the parsed
        // value stays in the set.
        arg3.setField(extension.descriptor, builder.buildPartial());
        input.checkLastTagWas(0);
    }

    @Override
    public final void serializeExtension(final OutputWriter arg0, final Map.Entry arg1) throws IOException {
        final ExtensionFieldDescriptor key = (ExtensionFieldDescriptor)arg1.getKey();
        // The ordinal picks the writer and the boxed type the value is cast to. For example,
        // ordinal 2 expects a Long and ordinal 13 an Integer written as int32; a value of another
        // type throws ClassCastException, and unmatched ordinals write nothing.
        switch (key.fieldType.ordinal()) {
            case 0: {
                arg0.writeDouble((Double)arg1.getValue(), 43);
                return;
            }
            case 1: {
                arg0.writeFloat((Float)arg1.getValue(), 43);
                return;
            }
            case 2: {
                arg0.writeInt64(43, (Long)arg1.getValue());
                return;
            }
            case 3: {
                arg0.writeUInt64(43, (Long)arg1.getValue());
                return;
            }
            case 4: {
                arg0.writeInt32(43, (Integer)arg1.getValue());
                return;
            }
            case 5: {
                arg0.writeFixed64(43, (Long)arg1.getValue());
                return;
            }
            case 6: {
                arg0.writeFixed32(43, (Integer)arg1.getValue());
                return;
            }
            case 7: {
                arg0.writeBool(43, (Boolean)arg1.getValue());
                return;
            }
            case 8: {
                final String value = (String)arg1.getValue();
                arg0.output.writeString(43, value);
                return;
            }
            case 9: {
                final Object value = arg1.getValue();
                // Groups and messages are written with the schema for the value's runtime class,
                // not the descriptor's declared type.
                arg0.writeGroup(43, SchemaRegistry.INSTANCE.schemaFor(arg1.getValue().getClass()), value);
                return;
            }
            case 10: {
                final Object value = arg1.getValue();
                arg0.writeMessage(43, SchemaRegistry.INSTANCE.schemaFor(arg1.getValue().getClass()), value);
                return;
            }
            case 11: {
                arg0.writeBytes(43, (ByteSequence)arg1.getValue());
                return;
            }
            case 12: {
                arg0.writeUInt32(43, (Integer)arg1.getValue());
                return;
            }
            case 13: {
                arg0.writeInt32(43, (Integer)arg1.getValue());
                return;
            }
            case 14: {
                arg0.writeSFixed32(43, (Integer)arg1.getValue());
                return;
            }
            case 15: {
                arg0.writeSFixed64(43, (Long)arg1.getValue());
                return;
            }
            case 16: {
                arg0.writeSInt32(43, (Integer)arg1.getValue());
                return;
            }
            case 17: {
                arg0.writeSInt64(43, (Long)arg1.getValue());
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Only ExtendableProtoMessage instances report extensions; any other message returns false.
     */
    @Override
    public final boolean hasExtensions(final MessageLike arg0) {
        return arg0 instanceof ExtendableProtoMessage;
    }
}
