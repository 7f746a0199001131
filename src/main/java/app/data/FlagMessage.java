/*
 * Message holding an enabled flag and a level, whose dispatch answers runtime requests by
 * operation number. The static initializer creates and registers one default instance, and
 * dispatch returns it or a single parser that is built lazily.
 */
package app.data;

public final class FlagMessage extends GeneratedBase implements MessageMarker {
  private static volatile MessageParser parser;
  private static final FlagMessage defaultInstance;
  private int bitField;
  private boolean enabled;
  private int level;

  static {
    FlagMessage instance = new FlagMessage();
    defaultInstance = instance;
    GeneratedBase.registerDefaultInstance(FlagMessage.class, instance);
  }

  public static FlagMessage getDefaultInstance() {
    return defaultInstance;
  }

  // op - 1: 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance, 6 parser
  @Override
  public final Object dispatch(int op, GeneratedBase other) {
    int index = op - 1;
    // Op 1 skips every branch and returns byte 1, while op 2 and codes above 7 return null.
    if (index != 0) {
      if (index == 2) {
        Object[] objects = {"", "", "", LevelVerifier.INSTANCE};
        return new RawMessageInfo(defaultInstance, "", objects);
      } else if (index == 3) {
        return new FlagMessage();
      } else if (index == 4) {
        return new ConfigMessage2(2);
      } else if (index == 5) {
        return defaultInstance;
      } else if (index == 6) {
        // The parser is checked twice, outside and inside the class lock, so racing callers create
        // it only once.
        MessageParser old = parser;
        if (old == null) {
          synchronized (FlagMessage.class) {
            old = parser;
            if (old == null) {
              parser =
                  old = new ParserImpl(defaultInstance);
            }
          }
        }
        return old;
      }
      return null;
    }
    return (byte) 1;
  }
}
