package app.graphics

import android.content.Context
import android.graphics.Typeface
import android.os.Build

/**
 * Makes a typeface of a given weight and slant from a base family.
 */
class TypefaceFactory {

    fun createWithWeight(context: Context, family: Typeface, weight: Int, italic: Boolean): Typeface =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(family, weight, italic)
        } else {
            val bold = weight >= 600
            Typeface.create(family, if (bold && italic) Typeface.BOLD_ITALIC else if (bold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL)
        }

    companion object {
        val impl = TypefaceFactory()
    }
}
