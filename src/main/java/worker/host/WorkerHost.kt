/*
 * Immutable pairing of a NetworkClient with a host string.
 */
package worker.host

import network2.NetworkClient

class WorkerHost(
    val worker: NetworkClient,
    val host: String,
)
