/*
 * Resumes a suspended login call with a Success result that holds the use case's LoginResponse.
 */
package login4

import app.login.model.LoginResult
import auth.model.LoginResponse
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class LoginSuccessContinuation(private val continuation: Continuation<LoginResult<LoginResponse>>) :
    UseCase.SuccessListener {

    override fun onSuccess(result: Any?) {
        // A null or non-LoginResponse result fails this cast before the coroutine resumes.
        val loginResponse = result as LoginResponse
        continuation.resume(LoginResult.Success(loginResponse))
    }
}
