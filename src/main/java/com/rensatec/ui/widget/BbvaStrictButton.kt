/*
 * Wraps each click listener it is given so the button stays disabled while that listener runs.
 */
package com.rensatec.ui.widget

import android.content.Context
import android.util.AttributeSet

class BbvaStrictButton : BbvaButton {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Keeps the button disabled until the click has been handled
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(OnClickListener { view ->
            isEnabled = false
            listener?.onClick(view)
            // Posted, so re-enabling waits until after the current click handling ends.
            post { isEnabled = true }
        })
    }
}
