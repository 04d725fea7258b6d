/*
 * Passes an anonymous login result from the use case on to the manager's listeners.
 */
package login4

import auth.model.LoginResponse
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase

internal class AnonymousLoginSuccessCallback(private val manager: LoginManager) :
    UseCase.SuccessListener {

    override fun onSuccess(result: Any?) {
        // Fails with an exception when result is null or not a LoginResponse.
        val loginResponse = result as LoginResponse
        manager.dispatch(LoginManager.anonymousLoginSuccessEvent, loginResponse)
    }
}
