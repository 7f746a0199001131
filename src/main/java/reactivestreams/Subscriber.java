/*
 * Declares the callbacks a subscriber receives: subscription start, each item, an error and
 * completion.
 */
package reactivestreams;

public interface Subscriber<T> {

    public void onSubscribe(Subscription s);
    public void onNext(T t);
    public void onError(Throwable t);
    public void onComplete();
}
