package app.action2

import androidx.lifecycle.ViewModel
import app.cells.host.CacheRegistry

abstract class BaseActionViewModel() : ViewModel() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Passes the action key, the given index and this view model to [CacheRegistry].
     *
     * @param index The index to register.
     */
    fun dispatchAction(index: Int) {
        // The same key and index from another instance may replace this one, depending on the
        // registry.
        CacheRegistry.register(
            getActionKey(),
            index,
            this
        )
    }

    abstract fun getActionKey(): String
}
