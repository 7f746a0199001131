/*
 * Message type holding a version and a list of items; its default instance is registered on class
 * load, and dynamicMethod serves the same integer-coded requests as DownloadStateProto and
 * ValueProto.
 */
package app.data;

public final class ItemListProto extends GeneratedBase
    implements MessageMarker {
  private static final ItemListProto DEFAULT_INSTANCE;
  private static volatile MessageParser PARSER;
  private int bitField0_;
  private int version_;
  private ProtoList items_;

  static {
    ItemListProto itemListProto = new ItemListProto();
    DEFAULT_INSTANCE = itemListProto;
    GeneratedBase.registerDefaultInstance(ItemListProto.class, itemListProto);
  }

  public ItemListProto() {
    // Each new instance starts with ProtoArrayList.EMPTY_LIST rather than null, so even an empty
    // message has a list to read.
    this.items_ = ProtoArrayList.EMPTY_LIST;
  }

  public static ItemListProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int i, GeneratedBase generatedBase) {
    // Codes are offset by one: i = 5 builds an ItemListBuilder with argument 1, while i = 2 and
    // unknown codes return null.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = { "", "", KindVerifier.INSTANCE, "" };
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new ItemListProto();
      case 4:
        return new ItemListBuilder(1);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // PARSER is created once under the class lock, and later calls reuse it.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (ItemListProto.class) {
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
