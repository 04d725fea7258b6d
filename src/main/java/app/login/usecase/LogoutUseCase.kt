package app.login.usecase

import app.network3.NetworkClient
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import domain.BaseAction

class LogoutUseCase(private val loginRepository: NetworkClient) : BaseAction<Unit, Unit>() {

    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    override fun execute(params: Unit) {
        return loginRepository.connect()
    }
}
