/*
 * Turns a use-case error into a Failure result that resumes a suspended login call.
 */
package login4

import app.login.model.LoginResult
import auth.model.LoginResponse
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class LoginFailureContinuation(private val continuation: Continuation<LoginResult<LoginResponse>>,
    private val manager: LoginManager) : UseCase.ErrorListener {

    override fun onError(exception: Throwable) {
        // The error becomes a LoginException unless it already is one, and resuming twice throws.
        continuation.resume(LoginResult.Failure(manager.toLoginException(exception)))
    }
}
