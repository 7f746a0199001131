/*
 * Declares one method that lets an implementer report a String name.
 */
package encoding;

public interface NameProvider {
    String getName();
}
