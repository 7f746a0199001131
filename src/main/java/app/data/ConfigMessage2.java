/*
 * Builder that starts from one of five default config messages, chosen by which constructor runs
 * and its index.
 */
package app.data;

public final class ConfigMessage2 extends LiteMessageBuilder implements LiteMessageOrBuilder {
    public ConfigMessage2(int index) {
        // Index 1, 2 and 3 pick entry, option and value; any other index, such as 0, picks
        // ConfigSection.
        super(index == 1 ? ConfigEntry.getDefaultInstance() : index == 2 ? ConfigOption.getDefaultInstance() : index == 3 ? ConfigValue.getDefaultInstance() : ConfigSection.getDefaultInstance());
    }
    public ConfigMessage2() {
        super(ConfigMessage.getDefaultInstance());
    }
}
