package app.login.usecase

import app.network3.NetworkClient
import domain.BaseAction

class GetLoginUseCase(private val loginRepository: NetworkClient) : BaseAction<Unit, Boolean>() {

    /**
     * Returns whatever the client's getSession reports, taking no parameters of its own.
     */
    override fun execute(params: Unit): Boolean {
        return loginRepository.getSession()
    }
}
