package com.rensatec.semaas.client

import com.rensatec.semaas.model.Rho

/**
 * Client that traces [Rho] events.
 *
 * There is offline strategy for Client. Calls are stored locally before being sent to server.
 */
interface RhoClient {
    /**
     * Queues the event through the client's repository.
     */
    fun trace(event: Rho)
}
