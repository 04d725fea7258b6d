/*
 * Extends the AppCompat auto-complete field so that both constructors apply the custom typeface
 * attributes, skipped in the layout editor. Releasing Back before the input method sees it hides
 * the soft keyboard.
 */
package com.rensatec.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.ui.typeface.CustomTypefaceAttrs

class BbvaAutoCompleteTextView : AppCompatAutoCompleteTextView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyStyleAttributes(this, context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        applyStyleAttributes(this, context, attrs, defStyle)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // User has pressed Back key. So hide the keyboard
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Only the release of Back hides the keyboard; the press falls through to the other
            // branch.
            val mgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.hideSoftInputFromWindow(windowToken, 0)

            // Returning false leaves the event unconsumed, so it still reaches the input method
            // and normal handling.
            false
        } else {
            // let the system handle all other key events
            dispatchKeyEvent(event)
        }
    }

    private fun applyStyleAttributes(bbvaAutoCompleteTextView: BbvaAutoCompleteTextView, context: Context, attrs: AttributeSet, defStyle: Int) {
        // The defStyle from the constructor supplies defaults, and the array is recycled once the
        // typeface is applied.
        val attrArray = context.theme.obtainStyledAttributes(attrs, CustomTypefaceAttrs.customTypefaceAttrs, defStyle, 0)
        if (!bbvaAutoCompleteTextView.isInEditMode) {
            CustomTypefaceAttrs.CustomTypefaceApplier.applyCustomTypeface(bbvaAutoCompleteTextView, attrArray)
        }
        attrArray.recycle()
    }

}
