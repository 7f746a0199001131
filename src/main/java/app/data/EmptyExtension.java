/*
 * Final subclass of ExtensionSupport that declares no members.
 */
package app.data;

public final class EmptyExtension extends ExtensionSupport {
  }
