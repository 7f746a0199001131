/*
 * Turns an InputTask into a ChainedAsyncFunction through a single create method.
 */
package app.data;

public interface TaskProvider {
  ChainedAsyncFunction create(InputTask task);
}
