/*
 * Bridges the SDK's quick-auth data callback into a suspended Boolean continuation, which tells a
 * coroutine whether quick-auth data exists.
 */
package fido.auth

import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoQuickAuthData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class QuickAuthDataCallbackImpl(
    private val continuation: Continuation<Boolean>,
) : FidoSdk.FidoQuickAuthDataCallback {
    override fun success(data: FidoQuickAuthData?) {
        // Resumes with true only for non-null data, so a null payload counts as absent.
        continuation.resume(data != null)
    }

    override fun failure(fidoException: FidoException) {
        // Failure also resumes with false, and the exception is neither rethrown nor reported.
        continuation.resume(false)
    }
}
