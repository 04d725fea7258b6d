package app.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding2.PropertyApplier
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper

// The view appliers that app.ui.binding2.StyleApplier registers by property id, each setting one
// attribute of any view from a page's property.

/** A "resource" names a colour state list resource; any other value is one colour for all states. */
fun colorStateOf(context: Context, property: PropertiesHelper.Property): ColorStateList? =
    if (property.type == "resource") {
        ContextCompat.getColorStateList(
            context, context.resources.getIdentifier(property.value, "color", context.packageName)
        )
    } else {
        ColorStateList.valueOf(PropertiesHelper.resolveColor(context, property))
    }

class BackgroundColorPropertyApplier : PropertyApplier<View> {
    override fun apply(context: Context, target: View, property: PropertiesHelper.Property) {
        target.setBackgroundColor(PropertiesHelper.resolveColor(context, property))
    }
}

class BackgroundColorStatePropertyApplier : PropertyApplier<View> {
    override fun apply(context: Context, target: View, property: PropertiesHelper.Property) {
        target.backgroundTintList = colorStateOf(context, property)
    }
}

class EnablePropertyApplier : PropertyApplier<View> {
    override fun apply(context: Context, target: View, property: PropertiesHelper.Property) {
        target.isEnabled = property.value.toBoolean()
    }
}

class VisibilityPropertyApplier : PropertyApplier<View> {
    override fun apply(context: Context, target: View, property: PropertiesHelper.Property) {
        // Unknown values leave the visibility as it is.
        when (property.value) {
            "visible" -> target.visibility = View.VISIBLE
            "invisible" -> target.visibility = View.INVISIBLE
            "gone" -> target.visibility = View.GONE
        }
    }
}
