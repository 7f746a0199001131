/*
 * Message type whose shared default instance is registered with GeneratedBase when the class
 * loads; dynamicMethod answers integer-coded requests with a constant, message info, new
 * instances, a builder, the default instance or a lazily built shared parser.
 */
package app.data;

public final class DownloadStateProto extends GeneratedBase
    implements MessageMarker {
  private static final DownloadStateProto DEFAULT_INSTANCE;
  private static volatile MessageParser PARSER;
  private FlagsRecord header_;
  private PayloadData payload_;
  private int status_;
  private int count_;
  private boolean postWeb_;

  static {
    DownloadStateProto downloadStateProto = new DownloadStateProto();
    DEFAULT_INSTANCE = downloadStateProto;
    GeneratedBase.registerDefaultInstance(DownloadStateProto.class, downloadStateProto);
  }

  public static DownloadStateProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int i, GeneratedBase generatedBase) {
    // Cases compare against i - 1, so i = 1 returns byte 1 and i = 7 returns the parser, while i =
    // 2 or anything outside 1 to 7 returns null.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = { "", "", StatusVerifier.INSTANCE, "", "", "" };
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new DownloadStateProto();
      case 4:
        return new DownloadStateBuilder(0);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // The volatile PARSER is read once without a lock, then rechecked under the class lock, so
        // concurrent first calls create only one ParserImpl.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (DownloadStateProto.class) {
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
