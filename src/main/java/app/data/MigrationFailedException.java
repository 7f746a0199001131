/*
 * Checked exception type that adds no fields, constructors or methods.
 */
package app.data;

public final class MigrationFailedException extends Exception {
}
