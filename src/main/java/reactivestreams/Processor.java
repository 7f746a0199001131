/*
 * Declares a stage that subscribes to T items and publishes R items.
 */
package reactivestreams;

public interface Processor<T, R> extends Subscriber<T>, Publisher<R> {}
