/*
 * Extends the AppCompat edit text to apply the custom typeface attributes from either constructor.
 * On release of Back before the input method sees it, it can also clear its own focus.
 */
package com.rensatec.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import app.ui.typeface.CustomTypefaceAttrs

open class BbvaEditText : androidx.appcompat.widget.AppCompatEditText {

    /**
     * Defaults to false; when true, releasing Back clears focus from this field.
     */
    var mustClearFocusOnBackKey: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyStyleAttributes(this, context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        applyStyleAttributes(this, context, attrs, defStyle)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // User has pressed Back key.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (mustClearFocusOnBackKey) {
                clearFocus()
            }

            // Returning false leaves Back unconsumed, so the input method still receives it after
            // any focus change.
            false
        } else {
            // let the system handle all other key events
            super.dispatchKeyEvent(event)
        }
    }

    private fun applyStyleAttributes(bbvaEditText: BbvaEditText, context: Context, attrs: AttributeSet, defStyle: Int) {
        // Typeface values come from the attributes and defStyle, are skipped in the layout editor,
        // and the array is recycled afterwards.
        val attrArray = context.theme.obtainStyledAttributes(attrs, CustomTypefaceAttrs.customTypefaceAttrs, defStyle, 0)
        if (!bbvaEditText.isInEditMode) {
            CustomTypefaceAttrs.CustomTypefaceApplier.applyCustomTypeface(bbvaEditText, attrArray)
        }
        attrArray.recycle()
    }

}
