/*
 * Adapts an Adobe callback to a single-result stream: a non-null value is cast to String, emitted,
 * and then completes the stream, and a non-null error becomes a CatalystCustomError.
 */
package adobe

import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import bridge.CatalystCustomError
import streams.StreamSource

class SingleResultCallback(
    private val emitter: StreamSource.SourceEmitter<String>,
) : AdobeCallbackWithError<Any?> {
    override fun call(value: Any?) {
        // A null value or null error is ignored, and the stream stays open.
        value?.let {
            emitter.onNext(value as String)
            emitter.onComplete()
        }
    }

    override fun fail(error: AdobeError?) {
        error?.let {
            emitter.onError(CatalystCustomError(error.errorCode, error.errorName))
            emitter.onComplete()
        }
    }
}
