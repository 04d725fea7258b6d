/*
 * Resolve a color or drawable resource name to its ID in the app's package, 0 if none.
 */
package resourceids

import android.content.Context

fun String.getColorId(context: Context): Int =
    context.resources.getIdentifier(this, "color", context.packageName)

fun String.getDrawableId(context: Context): Int =
    context.resources.getIdentifier(this, "drawable", context.packageName)
