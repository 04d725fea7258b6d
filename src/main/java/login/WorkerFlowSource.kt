/*
 * Supplies the network client's connection status stream, obtained by passing 100 to
 * observeStatus, as a ValueSupplier.
 */
package login

import app.util.functional.ValueSupplier
import kotlinx.coroutines.flow.Flow
import network.connection.ConnectionStatusEvent
import network2.NetworkClient

class WorkerFlowSource(val worker: NetworkClient) :
    ValueSupplier<Flow<ConnectionStatusEvent>> {
    override fun get(): Flow<ConnectionStatusEvent> = worker.observeStatus(100)
}
