/*
 * Removes the stored key from a KeyMapMessage's map by working through the message's builder,
 * calling copyOnWrite before taking the mutable map, and returns the built message.
 */
package app.data;

import java.util.Map;

public final class RemoveKeyFunction implements FunctionWrapper {
	public RemoveKeyFunction(String str) {
		this.key = str;
	}

	@Override
	public final Object apply(Object obj) {
		String str = this.key;
		KeyMapBuilder builder = (KeyMapBuilder) ((KeyMapMessage) obj).toBuilder();
		str.getClass();
		builder.copyOnWrite();
		Map map = KeyMapMessage.getMutableMap((KeyMapMessage) builder.instance);
		map.remove(str);
		return (KeyMapMessage) builder.build();
	}

	public final String key;
}
