/*
 * Message holding a count, start and end times in milliseconds, and a float ratio, with dispatch
 * answering runtime requests by operation number. The static initializer builds and registers one
 * default instance, and dispatch returns it, new instances, SharedMessageBuilder builders,
 * field-table message info or one lazily created parser.
 */
package app.data;

public final class StatsMessage extends GeneratedBase implements MessageMarker {
  private static volatile MessageParser parser;
  private static final StatsMessage defaultInstance;
  private int bitField;
  private int count;
  private int endMillis;
  private float ratio;
  private int startMillis;

  static {
    StatsMessage instance = new StatsMessage();
    defaultInstance = instance;
    GeneratedBase.registerDefaultInstance(StatsMessage.class, instance);
  }

  public static StatsMessage getDefaultInstance() {
    return defaultInstance;
  }

  // op - 1: 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance, 6 parser
  @Override
  public final Object dispatch(int op, GeneratedBase other) {
    int index = op - 1;
    // Op 1 bypasses the chain and returns byte 1, while op 2 and codes above 7 get null.
    if (index != 0) {
      if (index == 2) {
        Object[] objects = {"", "", StatsFieldVerifier.INSTANCE, "", "", ""};
        return new RawMessageInfo(defaultInstance,
            "",
            objects);
      } else if (index == 3) {
        return new StatsMessage();
      } else if (index == 4) {
        // The builder is constructed with argument 2.
        return new SharedMessageBuilder(2);
      } else if (index == 5) {
        return defaultInstance;
      } else if (index == 6) {
        MessageParser old = parser;
        // Double-checked locking on the volatile field means the parser is created at most once,
        // even when callers race.
        if (old == null) {
          synchronized (StatsMessage.class) {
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
