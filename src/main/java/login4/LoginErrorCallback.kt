/*
 * Reports any anonymous login failure as anonymousLoginErrorEvent, wrapping errors that are not
 * already a LoginException.
 */
package login4

import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase

internal class LoginErrorCallback(private val manager: LoginManager) : UseCase.ErrorListener {

    override fun onError(exception: Throwable) {
        manager.dispatch(LoginManager.anonymousLoginErrorEvent, manager.toLoginException(exception))
    }
}
