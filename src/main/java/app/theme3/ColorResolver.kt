/*
 * Resolves a theme attribute to the resource it references, then loads that resource as a color.
 */
package app.theme3

import android.content.Context
import android.util.TypedValue

object ColorResolver {

    fun resolveThemeAttribute(id: Int, context: Context): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(id, typedValue, true)
        return typedValue.resourceId
    }

    fun resolveThemeColor(id: Int, context: Context): Int {
        return context.getColor(resolveThemeAttribute(id, context))
    }
}
