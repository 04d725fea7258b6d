package observers

import android.util.Log
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Hands each message of a stream to [consumer]; a message that the consumer fails on is logged and
 * the subscription stays, so the next message is still handled.
 */
class SubscriberAdapter<T : Any>(private val consumer: Consumer<T>) : Observer<T> {
    override fun onSubscribe(d: Disposable) = Unit

    override fun onNext(t: T) {
        try {
            consumer.accept(t)
        } catch (e: Exception) {
            Log.e("SubscriberAdapter", "message not handled: $t", e)
        }
    }

    override fun onError(e: Throwable) {
        Log.e("SubscriberAdapter", "stream failed", e)
    }

    override fun onComplete() = Unit
}
