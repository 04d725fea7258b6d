/*
 * Use case that takes no input and returns the LoginResponse from the network client's getSession.
 */
package app.login.usecase

import app.network3.NetworkClient
import auth.model.LoginResponse
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase

class GetLoginUseCase(private val loginRepository: NetworkClient) : UseCase<Unit, LoginResponse>() {

    override fun execute(params: Unit): LoginResponse {
        return loginRepository.getSession()
    }
}
