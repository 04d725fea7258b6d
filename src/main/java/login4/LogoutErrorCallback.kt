package login4

import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase

internal class LogoutErrorCallback(private val manager: LoginManager) : UseCase.ErrorListener {

    override fun onError(exception: Throwable) {
        // A failed logout is reported as a successful one
        manager.dispatch(LoginManager.logoutSuccessEvent, null)
    }
}
