package app.browser

import androidx.lifecycle.Observer

/**
 * Observer that forwards every value to [handler].
 */
class LiveDataObserverAdapter(
    private val handler: (Any) -> Unit,
) : Observer<Any> {

    /**
     * Forwards values untyped, so the handler has to cast them itself.
     */
    override fun onChanged(value: Any) {
        handler(value)
    }
}
