/*
 * Forwards each event from source to the collector, then records its status as the emitter's
 * currentStatus, so the emitter's next event reports it as the previous status. It then waits
 * delayMillis before taking the next event, which spaces out bursts.
 */
package network.state

import network.connection.ConnectionStatusEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkStateEventsTransform(
    val source: Flow<ConnectionStatusEvent>,
    val emitter: NetworkStateEmitter,
    val delayMillis: Long
) {
    suspend fun transform(collector: FlowCollector<ConnectionStatusEvent>) {
        source.collect {
            collector.emit(it)

            emitter.currentStatus = it.status

            delay(delayMillis)
        }
    }
}
