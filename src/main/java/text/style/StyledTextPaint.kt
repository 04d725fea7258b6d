/*
 * A TextPaint that remembers the last color, brush, draw style, shadow and decoration flags it
 * applied, and it changes paint settings only when a new value differs from the remembered one. A
 * shader brush is wrapped in a DerivedState that is kept per brush and packed size. A null brush
 * or a solid color clears that state. Color, shader and stroke settings go through an
 * AndroidPaintOperations wrapper that is created once around this paint.
 */
package text.style

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.appcompat.app.g0_2
import drawing.DrawStyle
import drawscope.Fill
import drawscope.Stroke
import geometry.Offset
import geometry.Size
import graphics.AndroidPaintOperations
import graphics.Brush
import graphics.PaintOperations
import graphics.ShaderBrush
import graphics.SolidColorBrush
import graphics.TextShadow
import graphics.toArgb
import runtime.DerivedState
import decoration.SpanStyleFlags

internal class StyledTextPaint(
    flags: Int
) : TextPaint(flags) {

    /**
     * This is built on first need by getOrCreatePaintDelegate and then reused.
     */
    private var paintDelegate: AndroidPaintOperations? = null

    internal var spanStyle: SpanStyleFlags? = null
    /**
     * This holds the last color passed through applyColor and starts at 0.
     */
    internal var color: Int = 0
    internal var shadow: TextShadow? = null

    private var brush: Brush? = null
    /**
     * The brush, shaderState and brushSize fields are set together for a ShaderBrush and cleared
     * together by a null brush or a solid color.
     */
    private var shaderState: DerivedState<Shader?>? = null
    private var brushSize: Size? = null

    internal var drawStyle: DrawStyle? = null

    private fun getOrCreatePaintDelegate(): PaintOperations =
        paintDelegate ?: AndroidPaintOperations(this).also {
            paintDelegate = it
        }

    internal fun applyColor(color: Int) {
        // The delegate and the cached color are updated only when g0_2.k returns false for the new
        // and cached values.
        if (!g0_2.k(color, this.color)) {
            getOrCreatePaintDelegate().setColor(color)
            this.color = color
        }
    }

    /**
     * A null brush removes any shader, and a SolidColorBrush becomes a plain color through
     * applySolidColor. Any other brush type changes nothing.
     */
    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        if (brush == null) {
            shaderState = null
            this.brush = null
            this.brushSize = null
            setShader(null)
        } else if (brush is SolidColorBrush) {
            val topColor = g0_2.s(alpha, brush.value)
            applySolidColor(topColor)
        } else if (brush is ShaderBrush) {
            val previousSize = brushSize
            // The shader state is rebuilt when the brush differs, when no size is cached yet, or
            // when the packed size changed.
            if (this.brush != brush || previousSize == null || !Size.equalsImpl(previousSize.packedValue, size)) {
                // the shader is only rebuilt for this packed size value
                if (size != 9205357640488583168L) {
                    // When size equals that constant, the earlier shaderState is kept and is still
                    // applied below.
                    this.brush = brush
                    this.brushSize = Size(size)

                    shaderState = DerivedState(null) {
                        brush.createShader()
                    }
                }
            }
            // Alpha is applied after the shader through applyAlpha, which ignores NaN and clamps
            // to 0..1.
            getOrCreatePaintDelegate().setShader(shaderState?.value)
            applyAlpha(alpha)
        }
    }

    /**
     * The value 16L leaves color and shader untouched. Any other value sets the ARGB color and
     * drops all shader state.
     */
    internal fun applySolidColor(androidColor: Long) = when (androidColor) {
        16L -> Unit
        else -> {
            setColor(androidColor.toArgb())

            shaderState = null
            this.brush = null
            this.brushSize = null
            setShader(null)
        }
    }

    internal fun applyDrawStyle(style: DrawStyle?) {
        if (style == null) return

        // Repeating the last style does nothing. A style that is neither Fill nor Stroke is
        // recorded but changes no paint setting.
        if (drawStyle != style) {
            drawStyle = style
            if (style == Fill) {
                setStyle(Paint.Style.FILL)
            } else if (style is Stroke) {
                getOrCreatePaintDelegate().run {
                    // stroke painting style
                    this.style = 1
                    strokeWidth = style.width
                    strokeMiter = style.miter
                    strokeJoin = style.join
                    strokeCap = style.cap
                    pathEffect = null
                }
            }
        }
    }

    internal fun applyShadow(shadow: TextShadow?) {
        if (shadow == null) return

        // The shadow layer is set up again only when the shadow differs from the one last applied.
        if (this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == TextShadow.None) {
                clearShadowLayer()
            } else {
                val blurRadius = shadow.blurRadius.let {
                    // a zero radius is replaced by the smallest positive float
                    if (it == 0f) Float.MIN_VALUE else it
                }
                setShadowLayer(
                    blurRadius,
                    Offset.getX(shadow.offset),
                    Offset.getY(shadow.offset),
                    shadow.color.toArgb()
                )
            }
        }
    }

    internal fun applySpanStyle(spanStyle: SpanStyleFlags?) {
        if (spanStyle == null) return

        if (this.spanStyle != spanStyle) {
            this.spanStyle = spanStyle

            // bit 1: underline, bit 2: strike-through
            val flags = spanStyle.flags
            // ORing in a bit leaves flags unchanged only when that bit is already set. For
            // example, flags 3 turns on both decorations, and flags 2 turns on only
            // strike-through.
            isUnderlineText = (flags or 1) == flags
            isStrikeThruText = (flags or 2) == flags
        }
    }
}
