/*
 * Runs a delete-application request: it builds the request from the unroll request and the data
 * source, then hands it to that data source's worker.
 */
package app.usecase

import app.usecase3.UseCase
import bbva.devices.applications.BaseDeviceApplicationPath
import bbva.devices.applications.DeleteApplicationRequestBuilder
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import notifications.UnrollNotificationsRequest

internal class DataSourceUseCase(
    private val dataSource: BaseDeviceApplicationPath
) : UseCase<UnrollNotificationsRequest, Unit>() {

    /**
     * Declared for Java callers, and connection failures thrown by the worker are not caught here,
     * so they reach the caller.
     */
    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    override suspend fun execute(params: UnrollNotificationsRequest) {
        val requestBuilder = DeleteApplicationRequestBuilder(params, dataSource)
        dataSource.worker.executeWith(requestBuilder)
    }
}
