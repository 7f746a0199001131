/*
 * Message class with a single string field whose dynamicMethod answers one-based operation
 * numbers. Operation 1 gives the byte 1, 3 schema info, 4 a new instance, 5 a
 * TransformListBuilder, 6 the default instance and 7 the parser; 2 and any other number give null.
 */
package app.data;

public final class TransformListMessage extends GeneratedBase implements MessageMarker {
	private int bitField0;
	private String value = "";

	public static TransformListMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int op, GeneratedBase arg) {
		switch (op - 1) {
			case 0:
				return (byte) 1;
			case 2:
				Object[] objects =
						new Object[] {
							"",
							"",
						};
				return new RawMessageInfo(
						DEFAULT_INSTANCE,
						"",
						objects);
			case 3:
				return new TransformListMessage();
			case 4:
				return new TransformListBuilder();
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				MessageParser parser = PARSER;
				if (parser == null) {
					// Locks on the class and rereads PARSER, so racing first callers still end up
					// sharing one parser.
					synchronized (TransformListMessage.class) {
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

	private static volatile MessageParser PARSER;

	private static final TransformListMessage DEFAULT_INSTANCE;

	static {
		// Creates and registers the default instance when the class loads, before any
		// dynamicMethod call can return it.
		TransformListMessage defaultInstance = new TransformListMessage();
		DEFAULT_INSTANCE = defaultInstance;
		registerDefaultInstance(TransformListMessage.class, defaultInstance);
	}

}
