/*
 * Header image that scales its drawable on every layout so that it fills the width inside the
 * padding, keeping its aspect ratio.
 */
package com.rensatec.glomohybrid.login.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.rensatec.glomohybrid.ui.view.OverlayImageView

class LoginHeaderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverlayImageView(context, attrs, defStyleAttr) {

    init {
        // MATRIX makes the view draw with imageMatrix instead of its own scale type.
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Scale the image so that it fills the available width
        drawable?.let {
            // With 1080 px of content width and a 540 px drawable, scale is 2 on both axes, so the
            // height doubles as well.
            val scale = (width - paddingLeft - paddingRight).toFloat() / it.intrinsicWidth
            imageMatrix = imageMatrix.apply {
                setScale(scale, scale)
            }
        }
        super.onLayout(changed, left, top, right, bottom)
    }
}
