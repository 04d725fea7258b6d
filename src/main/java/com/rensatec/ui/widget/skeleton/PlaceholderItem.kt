/*
 * Draws one skeleton placeholder shape: either a circle sized from the view's width or a rectangle
 * with rounded corners, filled with a lazily built paint. Its shape, corner radius, color style
 * and animation flag come from XML attributes in init. The animatedLayer flag is read by
 * Skeleton.MaskOverlayView to decide how this view's pixels combine with the overlay.
 */
package com.rensatec.ui.widget.skeleton

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.rensatec.ui.R
import f80.PreloaderColorStyle

/**
 * A view that represents a single placeholder item for a Skeleton.
 */
class PlaceholderItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var cornerRadius: Float = resources.getDimension(R.dimen.placeholder_corner_radius)
    /**
     * Built from the dimension default, and rebuilt in init once the cornerRadius attribute has
     * been read.
     */
    private var pathEffect: CornerPathEffect = CornerPathEffect(cornerRadius)
    internal var colorStyle = PreloaderColorStyle.AMBIENT

    private val path = Path()
    /**
     * Created on the first draw from ViewInitializer, whose result is cast to Paint.
     */
    private val paint: Paint by lazy { app.menu.view.ViewInitializer(this, context).invoke() as Paint }

    internal var animatedLayer: Boolean = false
    private val roundShape: Boolean

    override fun onDraw(canvas: Canvas) {
        if (roundShape) {
            val radius = width / 2f
            // The radius is half the width, so the height does not change it: a 40x60 view gets a
            // circle of radius 20 centred at (20, 30).
            canvas.drawCircle(radius, height / 2f, width / 2f, paint)
        } else {
            // The CornerPathEffect rounds the sharp corners of the rectangle path below.
            paint.pathEffect = pathEffect
            with(path) {
                // The path is cleared so each draw follows the current width and height, not the
                // size from an earlier pass.
                reset()
                moveTo(0f, 0f)
                lineTo(width.toFloat(), 0f)
                lineTo(width.toFloat(), height.toFloat())
                lineTo(0f, height.toFloat())
                close()
            }
            canvas.drawPath(path, paint)
        }
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PlaceholderItem)
        animatedLayer = (array.getBoolean(R.styleable.PlaceholderItem_isAnimated, this.animatedLayer))
        roundShape = array.getBoolean(R.styleable.PlaceholderItem_isRoundShape, false)
        cornerRadius = array.getDimension(
            R.styleable.PlaceholderItem_cornerRadius,
            cornerRadius
        )
        // Needed because the field initializer built the effect with the dimension default before
        // the attribute was read.
        pathEffect = CornerPathEffect(cornerRadius)
        colorStyle = PreloaderColorStyle.byIndex
            .get(array.getInt(R.styleable.PlaceholderItem_preloaderColorStyle, DEFAULT_VALUE))
        // The TypedArray must be recycled after use and not read again.
        array.recycle()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
