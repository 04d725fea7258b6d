/*
 * Decides whether a platform typeface must be bolded or slanted to match a requested weight and
 * style that the font lacks, and builds that variant. Input that is not a Typeface, and requests
 * needing no synthesis, are returned unchanged. Otherwise, API 28 and up builds the variant from
 * an exact weight and an italic flag, while older versions can only pick one of the four Typeface
 * style constants.
 */
package app.font

import android.graphics.Typeface
import android.os.Build

internal object TypefaceSynthesis {
  fun synthesize(
    fontSynthesis: Int,
    typeface: Any,
    font: Font,
    fontWeight: FontWeight,
    fontStyle: Int,
  ): Any {
    if (typeface !is Typeface) {
      return typeface
    }

    // synthesis values: 1 = All, 2 = Weight, 3 = Style; style value 1 = Italic
    val needToSynthesizeWeight =
      (FontSynthesis.valueEquals(fontSynthesis, 1) ||
       FontSynthesis.valueEquals(fontSynthesis, 2)) &&
          font.weight != fontWeight && fontWeight >= FontWeight.BoldSynthesisThreshold &&
          font.weight.weight < FontWeight.BoldSynthesisThreshold.weight
    val needToSynthesizeStyle =
      (FontSynthesis.valueEquals(fontSynthesis, 1) ||
       FontSynthesis.valueEquals(fontSynthesis, 3)) &&
          !TextDecoration.valueEquals(fontStyle, font.style)

    // Check for the fast path
    if (!needToSynthesizeStyle && !needToSynthesizeWeight) {
      return typeface
    }

    val request = if (needToSynthesizeWeight) {
      fontWeight.weight
    } else {
      font.weight.weight
    }

    val resultFont = if (needToSynthesizeStyle) {
      TextDecoration.valueEquals(fontStyle, 1)
    } else {
      TextDecoration.valueEquals(font.style, 1)
    }

    val finalTypefaceFont = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      TypefaceApi28.create(typeface, request, resultFont)
    } else {
      // Before API 28 the weight detail is lost: any synthesized weight becomes BOLD, and italic
      // is added only when the requested style is italic.
      val style = if (needToSynthesizeStyle && TextDecoration.valueEquals(
          fontStyle, 1
        )
      ) {
        if (needToSynthesizeWeight) {
          Typeface.BOLD_ITALIC
        } else {
          Typeface.ITALIC
        }
      } else {
        if (needToSynthesizeWeight) {
          Typeface.BOLD
        } else {
          Typeface.NORMAL
        }
      }
      Typeface.create(typeface, style)
    }

    return finalTypefaceFont
  }
}
