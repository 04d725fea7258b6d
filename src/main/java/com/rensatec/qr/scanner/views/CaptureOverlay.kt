/*
 * Overlay that ignores the left and top bounds it is given and insets itself 30dp from the sides,
 * 70dp from the top and 300dp above the given bottom.
 */
package com.rensatec.qr.scanner.views

import android.content.Context
import android.util.AttributeSet
import barcode2.DensityUtils

class CaptureOverlay(context: Context, attrs: AttributeSet) : GraphicOverlay<Any>(context, attrs) {
    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(
            DensityUtils.dpToPx(30, context),
            DensityUtils.dpToPx(70, context),
            r - DensityUtils.dpToPx(30, context),
            b - DensityUtils.dpToPx(300, context)
        )
    }
}
