package coroutines.scope

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * launch or async on this scope read coroutineContext, so they throw too.
 */
class CoroutineScopeHolder : CoroutineScope {

    // Has no context of its own; every access fails.
    override val coroutineContext: CoroutineContext
        get() = throw NullPointerException()
}
