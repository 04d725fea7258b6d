package plugin

import androidx.appcompat.app.g0_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

abstract class PluginScope : CoroutineScope {
    abstract val host: g0_2

    final override val coroutineContext: CoroutineContext
        get() = null!!
}
