/*
 * Shared singleton state that the call classes read when they run.
 */
package communication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CommunicationState {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var token: String = ""
    /**
     * Must be assigned before any call runs; reading it earlier throws.
     */
    lateinit var communicator: OpenApiCommunicator
}
