/*
 * Span that lifts text by a third of its font ascent, in both drawing and measuring.
 */
package com.rensatec.notifications.extensions

import android.text.TextPaint
import android.text.style.SuperscriptSpan

private class TopMinimizeChar : SuperscriptSpan() {

    private val divisor = 3
    override fun updateDrawState(tp: TextPaint) {
        // ascent() is negative, so an ascent of -30 shifts the baseline up by 10 pixels.
        tp.baselineShift += (tp.ascent() / divisor).toInt()
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.baselineShift += (tp.ascent() / divisor).toInt()
    }
}
