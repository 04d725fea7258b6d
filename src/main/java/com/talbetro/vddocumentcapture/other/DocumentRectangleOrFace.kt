package com.talbetro.vddocumentcapture.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The capture overlay's frame around the document (or face): a rounded outline in the detection state's colour. */
class DocumentRectangleOrFace @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    @JvmField
    var rect: Rect? = null

    fun setRect(rect: Rect?) {
        this.rect = rect
        invalidate()
    }

    fun setFrame(rect: Rect?, color: Int, strokeWidth: Float) {
        paint.color = color
        paint.strokeWidth = strokeWidth
        setRect(rect)
    }

    override fun onDraw(canvas: Canvas) {
        rect?.let { canvas.drawRoundRect(RectF(it), 25f, 25f, paint) }
    }
}
