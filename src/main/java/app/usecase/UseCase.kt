package app.usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * One blocking network operation: [perform] does the work; [execute] runs it on an RxJava io
 * thread and calls back on that thread; [dispose] drops the runs still going.
 */
abstract class UseCase<P : Any, R : Any> {

    private val disposables = CompositeDisposable()

    abstract fun perform(params: P): R

    fun execute(params: P, onSuccess: (R) -> Unit, onError: (Throwable) -> Unit) {
        disposables.add(
            Single.fromCallable { perform(params) }
                .subscribeOn(Schedulers.io())
                .subscribe(onSuccess, onError)
        )
    }

    fun dispose() {
        disposables.clear()
    }
}
