/*
 * Runnable whose run always throws a NullPointerException, because throwing null does so.
 */
package app.data;

public final class ThrowingRunnable implements Runnable {
  @Override
  public final void run() {
    throw null;
  }
}
