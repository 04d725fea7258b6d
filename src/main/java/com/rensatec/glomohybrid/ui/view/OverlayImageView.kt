/*
 * Draws one colour from the view's attributes over the image after the image itself is drawn,
 * tinting it whenever a drawable is set.
 */
package com.rensatec.glomohybrid.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.rensatec.glomohybrid.ui.R

open class OverlayImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val overlayColor: Int

    init {
        // The overlay_color attribute is read once at construction, falling back to transparent,
        // which leaves the image unchanged.
        overlayColor = this.context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OverlayImageView,
            0,
            0
        ).run {
            try {
                getColor(
                    R.styleable.OverlayImageView_overlay_color,
                    ContextCompat.getColor(context, android.R.color.transparent)
                )
            } finally {
                // recycle runs in finally so the TypedArray is released even if getColor throws.
                recycle()
            }
        }
    }

    /**
     * Marked final so subclasses cannot drop the overlay; with no drawable, only the base drawing
     * happens.
     */
    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawable != null) {
            canvas.drawColor(overlayColor)
        }
    }

}
