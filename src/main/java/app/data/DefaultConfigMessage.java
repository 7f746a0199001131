/*
 * Builder over a default message chosen by code: 1 gives OptionsMessage, 2 StateMessage, 3
 * NestedMessage and any other value UploadRequestMessage. With no argument it gives
 * SettingsMessage.
 */
package app.data;

public final class DefaultConfigMessage extends GeneratedBuilder implements MessageMarker {
    public DefaultConfigMessage(int i) {
        super(i != 1 ? i != 2 ? i != 3 ? UploadRequestMessage.getDefaultInstance() : NestedMessage.getDefaultInstance() : StateMessage.getDefaultInstance() : OptionsMessage.getDefaultInstance());
    }

    public DefaultConfigMessage() {
        super(SettingsMessage.getDefaultInstance());
    }
}
