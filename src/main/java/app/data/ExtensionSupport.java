package app.data;

/**
 * Base of the extension registries of messages.
 */
public abstract class ExtensionSupport {
}
