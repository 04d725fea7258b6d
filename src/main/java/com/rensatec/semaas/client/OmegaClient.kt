package com.rensatec.semaas.client

import com.rensatec.semaas.model.Omega

/**
 * Client that logs [Omega] events.
 *
 * There is offline strategy for Client. Calls are stored locally before being sent to server.
 */
interface OmegaClient {
    /**
     * Queues the event through the client's repository.
     */
    fun log(event: Omega)
}
