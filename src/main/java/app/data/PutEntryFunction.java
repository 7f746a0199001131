/*
 * Returns a copy of a FileGroupIndex with the captured group put into its groups map under the
 * captured key.
 */
package app.data;

public final class PutEntryFunction implements FunctionWrapper {
	public final FileGroup value;
    public final String key;

    public PutEntryFunction(FileGroup group, String str) {
        this.key = str;
        this.value = group;
    }

	@Override
	public final Object apply(Object obj) {
        MessageBuilder builder = (FileGroupIndexBuilder) ((FileGroupIndex) obj).toBuilder();
        // A null key or value throws NullPointerException before the groups map is changed.
        key.getClass();
        value.getClass();
        // copyOnWrite runs before the builder's instance is fetched and changed.
        builder.copyOnWrite();
        FileGroupIndex.getMutableGroups((FileGroupIndex) builder.instance).put(key, value);
        return (FileGroupIndex) builder.build();
    }
}
