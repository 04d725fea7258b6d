/*
 * Maps a compat color to a brush: null if it won't draw, else shader brush, else solid color.
 */
package app.vector

import androidx.core.content.res.ComplexColorCompat
import graphics.Brush
import graphics.ColorHelper
import graphics.ShaderBrush
import graphics.SolidColorBrush

fun ComplexColorCompat.toBrush():Brush?{
    return if (this.willDraw()){
        this.shader?.let { ShaderBrush(it) }
            ?: SolidColorBrush(color = ColorHelper.fromColorInt(color = this.color))
    } else {
        null
    }
}
