package network.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.connection.ConnectionStatusEvent

/**
 * The events of this flow, at least [delayMillis] apart, each recorded as the emitter's current
 * status.
 */
fun Flow<ConnectionStatusEvent>.flowWith(delayMillis: Long, emitter: NetworkStateEmitter): Flow<ConnectionStatusEvent> =
    flow { NetworkStateEventsTransform(this@flowWith, emitter, delayMillis).transform(this) }
