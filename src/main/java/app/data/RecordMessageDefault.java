/*
 * Builder-style wrapper seeded with a default instance: variant 1 gives TimedStateMessage, 2 gives
 * ProtoRoot, any other value gives TimedEvent, and the no-argument form gives RecordMessage.
 */
package app.data;

public final class RecordMessageDefault extends GeneratedMessage implements MessageMarker {
	private static GeneratedBase defaultInstanceFor(int variant) {
		switch (variant - 1) {
			case 0:
				return TimedStateMessage.getDefaultInstance();
			case 1:
				return ProtoRoot.getDefaultInstance();
			default:
				return TimedEvent.getDefaultInstance();
		}
	}

	public RecordMessageDefault(int variant) {
		super(defaultInstanceFor(variant));
	}

	public RecordMessageDefault() {
		super(RecordMessage.getDefaultInstance());
	}
}
