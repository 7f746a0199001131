/*
 * Message type holding a payload value, a count and a bit field; its default instance is
 * registered on class load, and dynamicMethod returns, per integer code, message info, new
 * instances, a ValueProtoBuilder, the default instance or one shared parser.
 */
package app.data;

public final class ValueProto extends GeneratedBase
    implements MessageMarker {
  private static final ValueProto DEFAULT_INSTANCE;
  private static volatile MessageParser PARSER;
  private PayloadData value_;
  private int count_;
  private int bitField0_;

  static {
    ValueProto valueProto = new ValueProto();
    DEFAULT_INSTANCE = valueProto;
    GeneratedBase.registerDefaultInstance(ValueProto.class, valueProto);
  }

  public static ValueProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int i, GeneratedBase generatedBase) {
    // The switch is on i - 1: i = 5 gives ValueProtoBuilder(1) and i = 7 gives the parser, while i
    // = 2 or codes beyond 7 give null.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = { "", "", "", StatusVerifier.INSTANCE };
        ValueProto valueProto = DEFAULT_INSTANCE;
        return new RawMessageInfo(valueProto, "", objArr);
      case 3:
        return new ValueProto();
      case 4:
        return new ValueProtoBuilder(1);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        MessageParser parser = PARSER;
        // Rechecking PARSER inside the class lock stops two first callers from each installing a
        // parser.
        if (parser == null) {
          synchronized (ValueProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new ParserImpl(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        return null;
    }
  }
}
