/*
 * Looks up localized strings by resource id through the application context it holds.
 */
package app.resources2

import android.app.Application
import android.content.Context

class ResourceHelper(context: Application) {
    private val context: Context = context

    fun getResourceString(stringId: Int): String = context.getString(stringId)
}
