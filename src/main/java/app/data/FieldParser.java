/*
 * Stores fields that the schema does not know, working from protobuf wire format. parseField
 * splits the last read tag into a field number and a wire type, reads the value, and hands it to
 * the matching put or read hook. Subclasses define how values are stored, merged, sized and
 * written. A group is parsed recursively into a fresh unknown-field set, which is then attached to
 * the outer object.
 */
package app.data;

import java.io.IOException;

/**
 * 表示按线格式类型解析字段的基类
 */
public abstract class FieldParser {
    public abstract void copyInto(Object obj, Object obj2);
    public abstract Object mergeFrom(Object obj, Object obj2);
    public abstract Object toImmutable(Object obj);
    public abstract void makeImmutableFields(Object obj);
    public abstract void initialize();
    public abstract UnknownFields getUnknownFields(Object obj);
    public abstract UnknownFields getMutableUnknownFields(Object obj);
    public abstract void setUnknownFields(Object obj, Object obj2);
    public abstract int sizeOfUnknownFields(Object obj);
    public abstract void writeTo(Object obj, FieldWriter writer) throws IOException;
    public abstract void writeAsMessageSetTo(Object obj, FieldWriter writer) throws IOException;
    public abstract int sizeOf(Object obj);
    public abstract UnknownFields createUnknownFields();

    public abstract void putGroup(int fieldNumber, Object obj, Object obj2);

    public final boolean parseField(Object obj, CodedReader reader) throws IOException {
        int tag = reader.lastTag;
        // The low three bits of a tag are the wire type and the rest is the field number; for
        // example, tag 26 gives field 3 with wire type 2.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        if (wireType != 0) {
            if (wireType == 1) {
                // Wire type 1 is a fixed 64-bit value.
                putFixed64(fieldNumber, reader.readFixed64(), obj);
                return true;
            } else if (wireType == 2) {
                // Wire type 2 is length-delimited, read as a byte string.
                readBytes(obj, fieldNumber, reader.readBytes());
                return true;
            } else {
                if (wireType != 3) {
                    if (wireType == 4) {
                        // Wire type 4 is an end-group tag; returning false tells the caller that
                        // the enclosing group ends here.
                        return false;
                    }
                    if (wireType != 5) {
                        int code = InvalidMessageException.code;
                        throw new InvalidWireTypeException();
                    }
                    // Wire type 5 is a fixed 32-bit value, stored through the varint32 hook.
                    putVarint32(fieldNumber, reader.readFixed32(), obj);
                    return true;
                }
                UnknownFields createUnknownFields = createUnknownFields();
                // The tag expected to close this group; for field 2 it is (2 << 3) | 4 = 20.
                int endTag = (fieldNumber << 3) | 4;
                // Reads nested tags until readTag returns Integer.MAX_VALUE or a nested call
                // returns false on an end-group tag.
                while (reader.readTag() != Integer.MAX_VALUE && parseField(createUnknownFields, reader)) {
                }
                // lastTag still holds the tag that stopped the loop, so an end group that is
                // mismatched or missing is rejected.
                if (endTag == reader.lastTag) {
                    toImmutable(createUnknownFields);
                    putGroup(fieldNumber, obj, createUnknownFields);
                    return true;
                }
                throw new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
            }
        }
        // Wire type 0 is a varint, always read as 64 bits.
        putVarint64(fieldNumber, reader.readInt64(), obj);
        return true;
    }

    public abstract void putVarint32(int fieldNumber, int value, Object obj);

    public abstract void putVarint64(int fieldNumber, long value, Object obj);

    public abstract void readBytes(Object obj, int fieldNumber, MessageBytes bytes);

    public abstract void putFixed64(int fieldNumber, long value, Object obj);
}
