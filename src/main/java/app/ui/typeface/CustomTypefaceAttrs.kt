/*
 * Applies a font chosen by styled attributes to a TextView. Family, text style and weight are read
 * from the TypedArray. Family 1 loads one bundled font and applies the style. Any other value
 * loads a second font and builds a weighted, possibly italic typeface through TypefaceFactory.
 * customTypefaceAttrs names the styleable used to obtain that TypedArray.
 */
package app.ui.typeface

import android.graphics.Typeface
import android.widget.TextView
import android.content.res.TypedArray
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Preconditions
import app.graphics.TypefaceFactory
import com.rensatec.ui.R

internal object CustomTypefaceAttrs {

    val customTypefaceAttrs = R.styleable.CustomTypeface

    object CustomTypefaceApplier {

        fun applyCustomTypeface(
            textView: TextView,
            typedArray: TypedArray
        ) {
            // A missing family attribute reads as 0 and takes the else branch.
            val family = typedArray.getInteger(
                R.styleable.CustomTypeface_customFontFamily,
                0
            )

            val style = typedArray.getInteger(
                R.styleable.CustomTypeface_android_textStyle,
                0
            )

            // Weight is 500 when the attribute is absent; only the else branch uses it.
            val weight = typedArray.getInteger(
                R.styleable.CustomTypeface_customFontWeight,
                500
            )

            // The else branch sets the typeface itself and returns, so only family 1 reaches the
            // final setTypeface.
            val typeface = when (family) {
                1 -> {
                    val context = textView.context
                    val typeface = ResourcesCompat.getFont(
                        textView.context,
                        R.font.tiempos_headline
                    )

                    requireNotNull(context) { "Context cannot be null" }
                    Typeface.create(typeface, style)
                }

                else -> {
                    val context = textView.context
                    val typeface = ResourcesCompat.getFont(
                        textView.context,
                        R.font.benton_sans_bbva
                    )

                    // For example, 1200 becomes 1000 and 0 becomes 1, so the range check below
                    // holds.
                    val fontWeight = weight.coerceIn(1, 1000)

                    // Italic when textStyle is italic (2) or bold|italic (3)
                    val italic = style == 2 || style == 3

                    requireNotNull(context) { "Context cannot be null" }
                    Preconditions.checkArgumentInRange(fontWeight, 1, 1000, "weight")

                    return@applyCustomTypeface textView.setTypeface(
                        TypefaceFactory.impl.createWithWeight(
                            context,
                            typeface ?: Typeface.DEFAULT,
                            fontWeight,
                            italic
                        )
                    )
                }
            }

            return textView.setTypeface(typeface)
        }
    }
}
