/*
 * Shares a LinearLayout's width among a fixed number of slots. On every measure pass it rewrites
 * the layout params of each visible child. The first maxButtons children get an equal fractional
 * weight, and the rest collapse to zero size. The limit comes from the maxButtons XML attribute
 * (default 4) or setMaxButtons, and weightSum is fixed at 1.
 */
package com.rensatec.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.rensatec.ui.R

class RowButtons : LinearLayout {

    private var maxButtons: Int = 4

    constructor (context: Context) : super(context) {
        applyAttributes(this, null)
    }

    constructor (context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(this, attrs)
    }

    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(this, attrs, defStyleAttr)
    }


    fun getMaxButtons(): Int {
        return maxButtons
    }

    /**
     * Example: with maxButtons 4 and three visible children, each child gets weight 0.25 against
     * weightSum 1. The three fill three quarters of the width and leave one slot empty. Params are
     * rewritten before super.onMeasure so this pass already uses them.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        children
            .filter { it.visibility == View.VISIBLE }
            .forEachIndexed { index, view ->
                (view.layoutParams as? LayoutParams)?.apply {
                    if (index >= maxButtons) {
                        // Buttons beyond the limit are collapsed
                        width = 0
                        height = 0
                        weight = 0f
                    } else {
                        if (maxButtons > 0) {
                            width = 0
                            height = LayoutParams.WRAP_CONTENT
                            weight = 1f / maxButtons
                        } else {
                            width = 0
                            height = LayoutParams.WRAP_CONTENT
                            weight = 1f
                        }
                    }
                }
            }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Appends to the existing children without removing earlier ones. Sizing is applied on the
     * next measure.
     */
    fun setButtons(buttons: List<RowButton>) {
        buttons.forEach { addView(it) }
    }

    /**
     * Does not request a new layout, so the new limit takes effect only when the view is next
     * measured.
     */
    fun setMaxButtons(maxButtonsPerRow: Int) {
        maxButtons = maxButtonsPerRow
    }

    private companion object {
        fun applyAttributes(view: RowButtons, attrs: AttributeSet?, defStyleAttr: Int = 0) = with(view) {
            // The per-child weights computed in onMeasure are fractions of this sum of 1.
            weightSum = 1f
            val typeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.RowButtons,
                0,
                defStyleAttr
            )
            this.maxButtons = typeArray.getInt(R.styleable.RowButtons_maxButtons, 4)
            typeArray.recycle()
        }
    }
}
