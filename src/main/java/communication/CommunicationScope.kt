package communication

import kotlinx.coroutines.CoroutineScope

/** The scope of the calls to the verification service: the flow's own, [CommunicationState.scope]. */
object CommunicationScope : CoroutineScope by CommunicationState.scope {
    val scope: CoroutineScope get() = CommunicationState.scope
}
