/*
 * Single-method supplier whose get returns a ListenableFuture.
 */
package app.data;

public interface FutureProvider {
    ListenableFuture get();
}
