/*
 * Message builder whose no-argument form wraps RecordProto's default instance; the int form picks
 * GroupInfoProto for 1, DetailsProto for 2, SettingsProto for 3 and PayloadProto for anything
 * else, such as 0 or 7.
 */
package app.data;

public final class LegacyMessage
    extends GeneratedMessage
    implements MessageMarker {

  public LegacyMessage() {
    super(RecordProto.getDefaultInstance());
  }

  public LegacyMessage(int i) {
    // The kind selects which message's default instance backs this builder.
    super(i == 1
        ? GroupInfoProto.getDefaultInstance()
        : i == 2
            ? DetailsProto.getDefaultInstance()
            : i == 3
                ? SettingsProto.getDefaultInstance()
                : PayloadProto.getDefaultInstance());
  }
}
