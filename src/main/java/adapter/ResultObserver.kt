/*
 * RxJava observer base that turns each onNext into onSuccess and each error into onFailure with
 * the throwable's possibly null message. It disposes itself on completion.
 */
package adapter

import io.reactivex.observers.DisposableObserver

abstract class ResultObserver<T>(var view: BaseView?) :
    DisposableObserver<T>() {
    public override fun onStart() {
    }

    override fun onComplete() {
        dispose()
    }

    override fun onError(e: Throwable) {
        onFailure(e.message)
    }

    override fun onNext(t: T & Any) {
        onSuccess(t)
    }

    abstract fun onSuccess(t: T)
    abstract fun onFailure(message: String?)
}
