/*
 * Provides a button with two inflation constructors and a static helper that installs a
 * DebouncedClickListener. The helper builds that listener from the button, a fixed 1000 ms delay
 * and the caller's lambda, then sets it as the button's click listener.
 */
package com.rensatec.cellswidgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.cells2.DebouncedClickListener

/**
 * Lint's ViewConstructor check is silenced because there is no constructor that takes only a
 * Context.
 */
@SuppressLint("ViewConstructor")
class CellsButton : AppCompatButton {

    var lastClickTime: Long = 0

    companion object {
        const val NO_STATE = 0

        private const val CLICK_DELAY_ACCEPTANCE = 1000L

        @JvmStatic
        fun setDebouncedClickListener(cellsButton: CellsButton, listener: (View) -> Unit) {
            val debouncedListener = DebouncedClickListener(cellsButton, CLICK_DELAY_ACCEPTANCE, listener)
            cellsButton.setOnClickListener(debouncedListener)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
