package app.ui.text

import android.content.Context
import android.text.InputType
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ui.binding2.PropertyApplier
import app.ui.view.colorStateOf
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper

// The text appliers that app.ui.binding2.StyleApplier registers by property id, each setting one
// attribute of a text view from a page's property (a "resource" type names a resource).

class InputTypePropertyApplier : PropertyApplier<TextView> {
    override fun apply(context: Context, target: TextView, property: PropertiesHelper.Property) {
        // As the text view binder does: only "number" gives a numeric input class.
        target.inputType =
            if (property.value == "number") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
    }
}

class TextColorPropertyApplier : PropertyApplier<TextView> {
    override fun apply(context: Context, target: TextView, property: PropertiesHelper.Property) {
        target.setTextColor(PropertiesHelper.resolveColor(context, property))
    }
}

class TextColorStatePropertyApplier : PropertyApplier<TextView> {
    override fun apply(context: Context, target: TextView, property: PropertiesHelper.Property) {
        target.setTextColor(colorStateOf(context, property))
    }
}

class TextFontPropertyApplier : PropertyApplier<TextView> {
    override fun apply(context: Context, target: TextView, property: PropertiesHelper.Property) {
        val id = context.resources.getIdentifier(property.value, "font", context.packageName)
        target.typeface = ResourcesCompat.getFont(context, id)
    }
}

class TextPropertyApplier : PropertyApplier<TextView> {
    override fun apply(context: Context, target: TextView, property: PropertiesHelper.Property) {
        target.text = PropertiesHelper.resolveString(context, property)
    }
}

class TextHintColorPropertyApplier : PropertyApplier<TextView> {
    override fun apply(context: Context, target: TextView, property: PropertiesHelper.Property) {
        target.setHintTextColor(PropertiesHelper.resolveColor(context, property))
    }
}

class TextHintColorStatePropertyApplier : PropertyApplier<TextView> {
    override fun apply(context: Context, target: TextView, property: PropertiesHelper.Property) {
        target.setHintTextColor(colorStateOf(context, property))
    }
}

class TextHintPropertyApplier : PropertyApplier<TextView> {
    override fun apply(context: Context, target: TextView, property: PropertiesHelper.Property) {
        target.hint = PropertiesHelper.resolveString(context, property)
    }
}

class TextSizePropertyApplier : PropertyApplier<TextView> {
    override fun apply(context: Context, target: TextView, property: PropertiesHelper.Property) {
        // As the text view binder does: no unit means SP.
        val unit = when (property.unit) {
            "dp" -> TypedValue.COMPLEX_UNIT_DIP
            "px" -> TypedValue.COMPLEX_UNIT_PX
            else -> TypedValue.COMPLEX_UNIT_SP
        }
        target.setTextSize(unit, property.value.toFloat())
    }
}
