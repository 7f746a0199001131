/*
 * Holds one shared metadata constant that pairs a string type with a message type and the
 * SettingsMessage instance.
 */
package app.data;

/**
 * 表示消息架构
 */
public final class SchemaHolder {
        public static final EntryMetadata MESSAGE_TYPE = new EntryMetadata(
                FieldType.STRING,
                FieldType.MESSAGE,
                SettingsMessage.getInstance());
}
