/*
 * Applies an optional Label to a TextView in a fixed order: shared view style, input type, text
 * colors, font, text, hint, hint colors, then text size. Each resource is looked up by id first,
 * then by name through Resources.getIdentifier in the app's own package, and otherwise an inline
 * value is used. resolveText is the one string resolver, shared by text and hint.
 */
@file:JvmName("TextViewBinder")

package app.ui.binding

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.settings.BackgroundColor
import app.settings.InputType
import app.settings.Label
import app.settings.Unit

// Text view building block reducer.

fun TextView.applyTextSpec(spec: Label?) {
    spec ?: return
    applyViewStyle(spec.viewSettings)

    // Input type.
    spec.inputType?.let { inputType ->
        this.inputType = when (inputType) {
            // Only NUMBER selects a number input class; every other input type becomes plain text.
            InputType.NUMBER -> android.text.InputType.TYPE_CLASS_NUMBER
            else -> android.text.InputType.TYPE_CLASS_TEXT
        }
    }

    // Colors.
    resolveColor(context, spec.textColor)?.let { setTextColor(it) }
    // Runs after the direct textColor, so a resolved textColorRef overrides it.
    resolveColorRef(context, spec.textColorRef)?.let { setTextColor(ContextCompat.getColor(context, it)) }

    // Font.
    spec.font?.let { font ->
        when {
            font.id != null -> setTypeface(ResourcesCompat.getFont(context, font.id!!))
            // The font name is looked up as a font resource in the app's own package.
            font.name != null -> {
                val resId = context.resources.getIdentifier(
                    font.name, "font", context.packageName
                )
                setTypeface(ResourcesCompat.getFont(context, resId))
            }
        }
    }

    // Text content.
    applyText(spec.text)
    // The hint is set only when it resolves; otherwise the current hint stays.
    resolveText(context, spec.hint)?.let { hint = it }

    // Hint text colors.
    resolveColor(context, spec.hintColor)?.let { setHintTextColor(it) }
    // As with text color, the reference runs last and wins over hintColor.
    resolveColorRef(context, spec.hintColorRef)?.let { setHintTextColor(ContextCompat.getColor(context, it)) }

    // Text size.
    spec.textSize?.let { sizeSpec ->
        val px = when {
            // ResourceRef takes priority: id > name > value+unit.
            sizeSpec.resource?.id != null -> context.resources.getDimension(sizeSpec.resource!!.id!!)
            sizeSpec.resource?.name != null -> {
                val resId = context.resources.getIdentifier(
                    sizeSpec.resource!!.name, "dimen", context.packageName
                )
                context.resources.getDimension(resId)
            }
            // Fall back to value + unit; no unit means SP.
            else -> {
                // Example: value 14 with no unit is taken as 14sp; on a display whose sp scale is
                // 2.0 that yields 28px.
                val unit = when (sizeSpec.unit) {
                    null, Unit.SP -> TypedValue.COMPLEX_UNIT_SP
                    // Any unit other than SP or DP is taken as raw pixels.
                    Unit.DP -> TypedValue.COMPLEX_UNIT_DIP
                    else -> TypedValue.COMPLEX_UNIT_PX
                }
                TypedValue.applyDimension(
                    unit, sizeSpec.value!!,
                    context.resources.displayMetrics
                )
            }
        }
        // Every branch yields pixels, so the size is set in PX and not scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
    }
}

fun TextView.applyText(text: BackgroundColor?) {
    // A null result returns before assignment, keeping the current text.
    this.text = resolveText(context, text) ?: return
}

/**
 * Resolve a value to a concrete string.
 *
 * Resolution order: resource id > resource name > immediate value.
 */
fun resolveText(context: Context, value: BackgroundColor?): String? = when {
    // Lookup of string resource by its id.
    value?.resource?.id != null -> context.getString(value.resource!!.id!!)
    // Lookup of string resource by its name.
    value?.resource?.name != null -> {
        val resId = context.resources.getIdentifier(value.resource!!.name, "string", context.packageName)
        context.getString(resId)
    }
    // Immediate string.
    else -> value?.value
}
