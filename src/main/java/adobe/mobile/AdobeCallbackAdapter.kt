/*
 * Bridges an Adobe callback to a suspended coroutine: a result resumes the continuation with the
 * value, and a failure resumes it with a MobileError, or with UNKNOWN when no error is passed.
 */
package adobe.mobile

import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AdobeCallbackAdapter<T>(val continuation: Continuation<T?>) :
    AdobeCallbackWithError<T> {
    override fun call(o: T?) {
        continuation.resume(o)
    }

    override fun fail(e: AdobeError?) {
        continuation.resumeWithException(
            e?.let { MobileError(it.errorCode, it.errorName) } ?: MobileError.UNKNOWN
        )
    }
}
