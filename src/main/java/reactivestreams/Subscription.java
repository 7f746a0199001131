/*
 * Declares the handle a subscriber uses to ask for n more items or to cancel.
 */
package reactivestreams;

public interface Subscription {

    public void request(long n);

    public void cancel();
}
