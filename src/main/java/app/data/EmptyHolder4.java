/*
 * Stateless class whose single shared INSTANCE is created on class load.
 */
package app.data;

public final class EmptyHolder4 {
  public static final EmptyHolder4 INSTANCE = new EmptyHolder4();

  public EmptyHolder4() {}
}
