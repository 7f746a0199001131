/*
 * Message builder backed by EntryProto's default instance; the int constructor argument is
 * ignored.
 */
package app.data;

public final class DefaultMessage2
    extends GeneratedMessage
    implements MessageMarker {

  public DefaultMessage2() {
    super(EntryProto.getDefaultInstance());
  }

  public DefaultMessage2(int i) {
    super(EntryProto.getDefaultInstance());
  }
}
