/*
 * A message type whose shared default instance is created and registered with the base class in a
 * static block. dispatchMethod answers numbered requests from the base class, returning a
 * constant, schema info, a new message, a builder, the default instance, or the parser. The parser
 * is created lazily and shared by all callers.
 */
package app.data;

/**
 * 表示消息实现类
 */
public final class ProtoMessage extends GeneratedBase implements MessageMarker
{
  private static final ProtoMessage DEFAULT_INSTANCE;
  private static volatile MessageParser PARSER;
  private int bitField0;
  private int id;
  private String name = "";

  static {
    ProtoMessage protoMessage = new ProtoMessage();
    DEFAULT_INSTANCE = protoMessage;
    GeneratedBase.registerDefaultInstance(ProtoMessage.class, protoMessage);
  }

  @Override
  public final Object dispatchMethod(int method, GeneratedBase arg)
  {
    // method is shifted down by one, so request 1 maps to case 0; any value with no matching case
    // returns null.
    switch (method - 1) {
    case 0:
      return (byte)1;
    case 1:
      return null;
    case 2:
      Object[] fieldInfo = {"", "", "", FiveValueCheck.INSTANCE};
      return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
    case 3:
      return new ProtoMessage();
    case 4:
      return new ProtoMessageBuilder();
    case 5:
      return DEFAULT_INSTANCE;
    case 6:
      MessageParser parser = PARSER;

      // Double-checked locking on the volatile PARSER means only one parser is ever stored, even
      // when threads race on first use.
      if (parser == null) {
        synchronized (ProtoMessage.class) {
          parser = PARSER;
          if (parser == null) {
            parser = new ParserImpl(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    }

    return null;
  }

  public static ProtoMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
