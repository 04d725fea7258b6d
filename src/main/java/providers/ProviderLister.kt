/*
 * Base for a chain of provider listers: listProviders runs this lister's own query unless disabled
 * is set, and otherwise delegates to the fallback.
 */
package providers

import android.content.Context
import android.content.pm.ProviderInfo
import app.provider.logError

abstract class ProviderLister(private val fallback: ProviderLister?) {

    var disabled: Boolean = false
        set(value) {
            field = value
        }

    abstract fun queryProviders(context: Context): List<ProviderInfo>

    fun listProviders(context: Context): List<ProviderInfo>? {
        var result: List<ProviderInfo>? = null
        try {
            if (!disabled) {
                result = queryProviders(context)
            } else if (fallback != null) {
                result = fallback.listProviders(context)
            }
        } catch (e: Exception) {
            // A failed query disables this lister for good, so this call and every later one go to
            // the fallback; with no fallback the result is null.
            logError(e, "Could not list content providers")
            // Use fallback next time, by setting disabled to true
            disabled = true
            result = fallback?.listProviders(context)
        }
        return result
    }
}
