/*
 * Draws one filled quadrilateral in a single color that spans the view. Its top-left corner moves
 * right by sharpOffsetStart and its bottom-right corner moves left by sharpOffsetEnd, which gives
 * slanted ends. The three properties start from styled attributes, and each setter invalidates so
 * the next onDraw uses the new value.
 */
package com.rensatec.cellswidgets.skeleton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.rensatec.cellswidgets.R

class CellsSkeletonPlaceHolderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Reused across draws and reset at the start of each onDraw, so no path is allocated while
     * drawing.
     */
    private val path = Path()
    private val paint = Paint()

    @ColorInt
    var color: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var sharpOffsetStart: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    var sharpOffsetEnd: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint.style = Paint.Style.FILL
        context.obtainStyledAttributes(attrs, R.styleable.CellsSkeletonPlaceHolderView).apply {
            color = getColor(R.styleable.CellsSkeletonPlaceHolderView_cellsSkeletonPlaceHolderView_color, 0)
            sharpOffsetStart =
                getDimension(R.styleable.CellsSkeletonPlaceHolderView_cellsSkeletonPlaceHolderView_sharpOffsetStart, 0f)
            sharpOffsetEnd =
                getDimension(R.styleable.CellsSkeletonPlaceHolderView_cellsSkeletonPlaceHolderView_sharpOffsetEnd, 0f)
            recycle()
        }
    }

    /**
     * With width 100, height 40, start 10 and end 10, the points are (10,0), (100,0), (90,40) and
     * (0,40), which form a parallelogram leaning right.
     */
    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.moveTo(0f + sharpOffsetStart, 0f)
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(width.toFloat() - sharpOffsetEnd, height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        paint.color = color
        canvas.drawPath(path, paint)
    }

}
