/*
 * Draws a filled circle split diagonally into two colours with the initials centred on top. The
 * constructor reads colours, font and initial text from XML attributes and builds the paints.
 * onSizeChanged then sets the text size and both rectangles, and onDraw paints nothing until those
 * rectangles exist. Assigning initials converts the value through AppUtils.getInitials and
 * redraws, but text from the XML attribute is stored unconverted.
 */
package com.rensatec.cellswidgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.user.AppUtils

class CellsCircleInitialsView : View {

    var topColor: Int = Color.BLACK

    var bottomColor: Int = Color.GRAY

    var textColor: Int = Color.WHITE

    var initials
        get() = _initials
        set(value) {
            _initials = with(textHelper) {
                value.getInitials()
            }
            invalidate()
        }

    private var _initials: String = ""

    private val textSizeRatio: Float = 2.8f
    private val textPaint: Paint
    private val textHelper: AppUtils = AppUtils

    var topPaint: Paint
    var bottomPaint: Paint

    var arcBounds: RectF? = null
    var bounds: RectF? = null

    val fontResId: Int

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, code: Int) : super(context, attr, code) {
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.CellsCircleInitialsView)
        _initials = typedArray.getString(R.styleable.CellsCircleInitialsView_cellsCircleInitialView_initials) ?: ""
        topColor = typedArray.getColor(R.styleable.CellsCircleInitialsView_cellsCircleInitialView_topColor, Color.BLACK)
        bottomColor = typedArray.getColor(R.styleable.CellsCircleInitialsView_cellsCircleInitialView_bottomColor, Color.GRAY)
        textColor = typedArray.getColor(R.styleable.CellsCircleInitialsView_cellsCircleInitialView_textColor, Color.WHITE)
        // When no font attribute is set, a bundled font resource is used. A resolved id of 0
        // leaves the default typeface in place.
        fontResId = typedArray.getResourceId(R.styleable.CellsCircleInitialsView_cellsCircleInitialView_font, R.font.benton_sans_bbva_light)

        typedArray.recycle()

        // The paints copy the colours read here, so assigning topColor, bottomColor or textColor
        // later does not change what is drawn.
        topPaint = createFillPaint(color = topColor)
        bottomPaint = createFillPaint(color = bottomColor)
        textPaint = createFillPaint(color = textColor).apply {
            textAlign = Paint.Align.CENTER
            isAntiAlias = true

            if (fontResId != 0) {
                typeface = ResourcesCompat.getFont(context, fontResId)
            }
        }
    }

    /**
     * Returns the largest square centred in the view, using integer maths. A 200×120 view has its
     * centre at (100,60) and radius 60, which gives the square (40,0)-(160,120).
     */
    private fun getHalfCircle(): RectF {
        val centerX = width / 2
        val centerY = height / 2
        val ovalRadius = if (width > height) height / 2 else width / 2
        val rect = RectF()
        val left = (centerX - ovalRadius).toFloat()
        val top = (centerY - ovalRadius).toFloat()
        val right = (centerX + ovalRadius).toFloat()
        val bottom = (centerY + ovalRadius).toFloat()
        // This indexed assignment is RectF.set(left, top, right, bottom).
        rect[left, top, right] = bottom
        return rect
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text: Paint = textPaint
        // This value equals (ascent + descent) / 2. With ascent -30 and descent 8 it is -11, so
        // subtracting it puts the baseline 11 px below centre and the glyphs sit vertically
        // centred.
        val textY = text.descent() - (text.descent() - text.ascent()) / 2f
        arcBounds?.let { arcBounds ->
            bounds?.let { bounds ->
                canvas.drawArc(arcBounds, 0f, 360f, false, bottomPaint)
                canvas.drawArc(arcBounds, 135f, 180f, false, topPaint)
                canvas.drawText(_initials, bounds.centerX(), bounds.centerY() - textY, text)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The text size is the smaller side divided by 2.8, so a 120 px side gives about 42.9 px.
        textPaint.textSize = (if (width > height) height else width) / textSizeRatio
        bounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
        arcBounds = getHalfCircle()
    }

    companion object {
        fun createFillPaint(color: Int): Paint = Paint().also {
            it.color = color
            it.style = Paint.Style.FILL
            it.isAntiAlias = true
        }
    }
}
