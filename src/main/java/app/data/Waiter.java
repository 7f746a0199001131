package app.data;

/**
 * Holds a waiting thread and the next waiter in the list.
 */
public final class Waiter {
  public static final Waiter SENTINEL = new Waiter(0);

  // Creates a waiter without recording a thread.
  public Waiter(int arg) {
  }

  public Waiter() {
    BaseFuture.ATOMIC_HELPER.putThread(this, Thread.currentThread());
  }

  public volatile Thread thread;
  public volatile Waiter next;
}
