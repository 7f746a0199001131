/*
 * Releases a one-count latch on the first success, failure or cancel, so a thread can block until
 * a task settles. Later calls have no effect.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;

public final class CountDownListener<T> implements OnSuccessListener<T>, OnFailureListener, OnCanceledListener {

    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onCanceled() {
        this.latch.countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        this.latch.countDown();
    }

    @Override
    public final void onSuccess(T t) {
        this.latch.countDown();
    }
}
