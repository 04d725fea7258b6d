/*
 * Reads a color from a TypedArray, returning Color.Unspecified when the index has no value instead
 * of letting getColorOrThrow throw.
 */
package app.theme

import android.content.res.TypedArray
import androidx.compose.ui.graphics.Color
import androidx.core.content.res.getColorOrThrow
import java.lang.reflect.Method

internal object ThemeColorReader {
    @JvmField
    var initialized = false

    @JvmField
    var cachedMethod: Method? = null

    fun TypedArray.readColor(
        index: Int,
    ): Color = hasValue(index).takeIf { it }?.let { Color(getColorOrThrow(index)) } ?: Color.Unspecified
}
