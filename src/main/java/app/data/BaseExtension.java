/*
 * Abstract subclass of AbstractExtension that adds no members of its own.
 */
package app.data;

public abstract class BaseExtension extends AbstractExtension {
    }
