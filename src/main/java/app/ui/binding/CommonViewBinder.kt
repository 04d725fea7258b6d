/*
 * Extension functions apply an optional ViewSettings to any View: background color, enabled flag,
 * visibility and accessibility label. Most helpers return at once on null input, so a missing
 * setting leaves the view's current value. The color resolvers here are reused by the text binder
 * for text and hint colors.
 */
@file:JvmName("CommonViewBinder")

package app.ui.binding

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.settings.BackgroundColor
import app.settings.ResourceRef
import app.settings.ViewSettings
import app.settings.Visibility
import resourceids.getColorId

// Common View building block reducer.

fun View.applyViewStyle(style: ViewSettings?) {
    style ?: return
    resolveColor(context, style.backgroundColor)?.let { setBackgroundColor(it) }
    // When both backgroundColor and backgroundColorState resolve, this call runs second and its
    // color wins.
    resolveColorRef(context, style.backgroundColorState)?.let { setBackgroundColor(ContextCompat.getColor(context, it)) }
    applyEnabled(style.enable)
    applyVisibility(style.visibility)
    // Assigned without a null check, unlike the other settings.
    contentDescription = style.accessibilityLabel
}

fun View.applyEnabled(enabled: Boolean?) {
    enabled ?: return
    isEnabled = enabled
}

fun View.applyVisibility(visibility: Visibility?) {
    visibility ?: return
    // Any value other than VISIBLE or INVISIBLE becomes GONE.
    setVisibility(when (visibility) {
        Visibility.VISIBLE -> View.VISIBLE
        Visibility.INVISIBLE -> View.INVISIBLE
        else -> View.GONE
    })
}

/** Resolve a value to a color: resource id > resource name > color string. */
fun resolveColor(context: Context, value: BackgroundColor?): Int? = when {
    value == null -> null
    // With both a resource name and a raw string set, the name is used and the string is ignored.
    value.resource?.id != null -> ContextCompat.getColor(context, value.resource!!.id!!)
    value.resource?.name != null -> ContextCompat.getColor(context, value.resource!!.name!!.getColorId(context))
    else -> Color.parseColor(value.value)
}

/** Resolve a resource reference to a color resource ID. */
fun resolveColorRef(context: Context, ref: ResourceRef?): Int? = when {
    // Returns a color resource id, not a color, so callers pass it through ContextCompat.getColor.
    ref?.id != null -> ref.id
    ref?.name != null -> ref.name!!.getColorId(context)
    else -> null
}
