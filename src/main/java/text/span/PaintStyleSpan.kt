/*
 * Applies a DrawStyle to the TextPaint of a span's characters, switching the text between filled
 * and outlined drawing.
 */
package text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import graphics.StrokeCap
import graphics.StrokeJoin
import graphics.drawscope.Fill
import graphics.drawscope.Stroke
import graphics.style.DrawStyle

internal class PaintStyleSpan(private val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint leaves nothing to update.
        paint ?: return
        when (val style = style) {
            // Fill only sets the style, so width, miter, join and cap keep whatever values the
            // paint already had.
            Fill -> paint.style = Paint.Style.FILL
            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                // Join and cap values outside the three known cases fall back to MITER and BUTT,
                // which are Android's paint defaults.
                paint.strokeJoin = when (style.join) {
                    StrokeJoin.Miter -> Paint.Join.MITER
                    StrokeJoin.Round -> Paint.Join.ROUND
                    StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when (style.cap) {
                    StrokeCap.Butt -> Paint.Cap.BUTT
                    StrokeCap.Round -> Paint.Cap.ROUND
                    StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // The path effect is copied as it is, so a null one clears any effect left on the
                // paint.
                paint.pathEffect = style.pathEffect
            }
        }
    }
}
