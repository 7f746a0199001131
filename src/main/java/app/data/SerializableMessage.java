/*
 * A message contract that covers size, serialization to a stream or a byte string, merging from
 * coded input, and access to builders and to the parser for the type.
 */
package app.data;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 表示序列化消息接口
 */
public interface SerializableMessage extends MessageMarker {
    MessageBuilder newBuilderForType();
    int getSerializedSize();
    void writeTo(OutputStream outputStream) throws IOException;
    void mergeFrom(CodedInput input) throws IOException;
    MessageBytes toByteString();
    MessageParser getParserForType();
    MessageBuilder newBuilder();
}
