package app.viewmodel2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** [CoroutineScope] over [coroutineContext] that cancels that context when closed. */
public class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) :
    AutoCloseable, CoroutineScope {
    /**
     * Cancels the Job in the context along with its child coroutines. Calling this again changes
     * nothing more.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
