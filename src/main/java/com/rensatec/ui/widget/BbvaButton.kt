/*
 * Applies the custom typeface attributes to an AppCompat button in both constructors. The
 * two-argument form passes AppCompat's buttonStyle as the default style attribute, so a themed
 * button style can still supply the typeface.
 */
package com.rensatec.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import app.ui.typeface.CustomTypefaceAttrs

open class BbvaButton : androidx.appcompat.widget.AppCompatButton {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyleAttributes(context, attrs, R.attr.buttonStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyStyleAttributes(context, attrs, defStyleAttr)
    }

    private fun applyStyleAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val attrArray = context.theme.obtainStyledAttributes(attrs, CustomTypefaceAttrs.customTypefaceAttrs, defStyle, 0)
        if (!isInEditMode) {
            CustomTypefaceAttrs.CustomTypefaceApplier.applyCustomTypeface(this, attrArray)
        }
        attrArray.recycle()
    }
}
