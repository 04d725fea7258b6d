/*
 * Shows text in a fixed typeface by attaching a span across the whole source, which is then
 * returned as the same object. Only Spannable sources get the span, and other text passes through
 * unchanged. The span swaps the typeface family but keeps the paint's current style, and it does
 * this for both drawing and measuring. Instances are built only through the companion's create().
 */
package app.text

import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.method.TransformationMethod
import android.text.style.MetricAffectingSpan
import android.view.View

class TypefaceTransformation private constructor(private val typeface: Typeface) : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        return source?.also {
            if (it is Spannable) {
                // The span is set on the source object itself, so it stays on that text.
                // SPAN_INCLUSIVE_INCLUSIVE also extends it over text inserted at either end.
                it.setSpan(TypefaceSpan(typeface), 0, it.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {

    }

    inner class TypefaceSpan(
        private val typeface: Typeface
    ) : MetricAffectingSpan() {

        override fun updateDrawState(textPaint: TextPaint) {
            // A paint without a typeface falls back to style 0, which is Typeface.NORMAL.
            textPaint.typeface = Typeface.create(typeface, textPaint.typeface?.style ?: 0)
        }

        override fun updateMeasureState(textPaint: TextPaint) {
            textPaint.typeface = Typeface.create(typeface, textPaint.typeface?.style ?: 0)
        }

    }

    companion object TypefaceTransformationFactory {

        fun create(typeface: Typeface): TypefaceTransformation {
            synchronized(TypefaceTransformationFactory) {
                return TypefaceTransformation(typeface)
            }
        }
    }
}
