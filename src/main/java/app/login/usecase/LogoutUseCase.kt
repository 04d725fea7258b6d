/*
 * Use case that takes no input, calls the network client's connect and returns nothing.
 */
package app.login.usecase

import app.network3.NetworkClient
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase

class LogoutUseCase(private val loginRepository: NetworkClient) : UseCase<Unit, Unit>() {

    /**
     * These annotations make Java callers see ConnectionException and NotConnectionAvailable as
     * checked exceptions.
     */
    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    override fun execute(params: Unit) {
        return loginRepository.connect()
    }
}
