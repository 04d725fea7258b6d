/*
 * Use case that hands the login credentials to the network client's withConfig and returns the
 * LoginResponse it gives back.
 */
package app.login.usecase

import app.login.model.LoginCredentials
import app.network3.NetworkClient
import auth.model.LoginResponse
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase

class CheckLoginUseCase(private val loginRepository: NetworkClient) : UseCase<LoginCredentials, LoginResponse>() {

    override fun execute(params: LoginCredentials): LoginResponse {
        return loginRepository.withConfig(params)
    }

}
