package communication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The scope of the calls to the verification service: off the main thread, one failure alone. */
object CommunicationScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {
    val scope: CoroutineScope get() = this
}
