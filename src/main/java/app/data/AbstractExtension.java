package app.data;

/**
 * Base of the extensions that a message can carry.
 */
public abstract class AbstractExtension {
}
