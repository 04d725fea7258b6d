package app.extension

import action.ActionKey
import java.util.concurrent.ConcurrentHashMap

/**
 * The process-wide flags that screens set once and read later in the same run (for example that
 * the non-restrictive root screen was already shown): one instance, through [getInstance].
 */
class ExtensionStarter private constructor() {

    private val flags = ConcurrentHashMap<String, Boolean>()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = flags[key] ?: defaultValue

    /** [commit] asks for the value to be written at once; it is kept in memory either way. */
    fun putBoolean(key: String, value: Boolean, commit: Boolean) {
        flags[key] = value
    }

    companion object {
        private val instance = ExtensionStarter()

        /** The action by which a dialog's main button tells the dialog's page that it closed it. */
        @JvmField
        val DISMISS = ActionKey<Void?>("dismiss")

        @JvmStatic
        fun getInstance(): ExtensionStarter = instance
    }
}
