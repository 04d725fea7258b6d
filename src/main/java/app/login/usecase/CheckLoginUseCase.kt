package app.login.usecase

import app.login.model.LoginCredentials
import app.network3.NetworkClient
import domain.BaseAction

class CheckLoginUseCase(private val loginRepository: NetworkClient) : BaseAction<LoginCredentials, Boolean>() {

    /**
     * The credentials go straight to the client's withConfig and its boolean result is returned as
     * is.
     */
    override fun execute(params: LoginCredentials): Boolean{
        return loginRepository.withConfig(params)
    }

}
