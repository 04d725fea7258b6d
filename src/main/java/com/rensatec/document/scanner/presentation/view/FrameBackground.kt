/*
 * Overlay view that erases a rectangle from its own drawing, leaving a transparent window. Setting
 * clearBox triggers a redraw, and null erases nothing.
 */
package com.rensatec.document.scanner.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.properties.Delegates

internal class FrameBackground : View {

    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.BLACK
            alpha = (255f * 0.5f).toInt()
            // CLEAR wipes the pixels under the rect to transparent, whatever the paint's colour.
            xfermode =
                PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    var clearBox: Rect? by Delegates.observable(null) { _, _, _ ->
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        clearBox?.let { canvas.drawRect(it, paint) }
    }

    init {
        // A software layer keeps CLEAR erasing this view's own pixels, so the window shows through
        // instead of being drawn opaque.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
}
