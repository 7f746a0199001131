/*
 * Declares a source where a subscriber registers to receive items of type T.
 */
package reactivestreams;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> s);
}
