/*
 * Reports a finished logout as logoutSuccessEvent with a null payload.
 */
package login4

import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase

internal class LogoutSuccessCallback(private val manager: LoginManager) : UseCase.SuccessListener {

    override fun onSuccess(result: Any?) {
        // Only asserts the result is Unit, and nothing from it is passed on.
        result as Unit
        manager.dispatch(LoginManager.logoutSuccessEvent, null)
    }
}
