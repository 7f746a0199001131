/*
 * Builder-style wrapper seeded by variant: 1 gives the TaskListMessage default, 2
 * ConfigVariantMessage, 3 ConfigExtensionMessage, and any other value FrameConfig.
 */
package app.data;

public final class TaskMessageDefault extends GeneratedMessage implements MessageMarker {
	private static GeneratedBase defaultInstanceFor(int variant) {
		switch (variant - 1) {
			case 0:
				return TaskListMessage.getDefaultInstance();
			case 1:
				return ConfigVariantMessage.getDefaultInstance();
			case 2:
				return ConfigExtensionMessage.getDefaultInstance();
			default:
				return FrameConfig.getDefaultInstance();
		}
	}

	public TaskMessageDefault(int variant) {
		super(defaultInstanceFor(variant));
	}
}
