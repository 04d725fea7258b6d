/*
 * Avatar view that shows either a circular photo or the user's initials. It inflates avatar_view
 * into itself, and each setter shows one child view and hides the other.
 */
package com.rensatec.glomohybrid.login.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rensatec.glomohybrid.login.R
import databinding.LoginAvatarBinding
import extensions.visible

class LoginAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LoginAvatarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.avatar_view, this)
        // bind(this) finds the child views because inflate has just attached the layout's views to
        // this view.
        binding = LoginAvatarBinding.bind(this)
    }

    fun setBitmap(bitmap: Bitmap) {
        binding.userImageView.visible(false)
        binding.iconImage.visible(true)
        binding.iconImage.run {
            // Crop the centre square and draw it as a circle
            val size = bitmap.width.coerceAtMost(bitmap.height)
            // For a 300×200 bitmap, size is 200, x is 50 and y is 0, so the middle 200×200 square
            // is taken and r is 100.
            val x = (bitmap.width - size) / 2
            val y = (bitmap.height - size) / 2
            val r = size / 2f
            val square = Bitmap.createBitmap(bitmap, x, y, size, size)
            val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint().apply {
                // The shader fills the circle drawn below with the square's pixels. Only the
                // inscribed disc is painted, so the corners of the ARGB_8888 output stay
                // transparent.
                shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                isAntiAlias = true
            }
            canvas.drawCircle(r, r, r, paint)
            // createBitmap can return the source itself when the crop covers the whole bitmap, so
            // only a separate copy is recycled. The caller's bitmap is never recycled here.
            if (square !== bitmap) square.recycle()
            setImageBitmap(output)
        }
    }

    fun setInitials(initials: String) {
        binding.iconImage.visible(false)
        binding.userImageView.visible(true)
        binding.userImageView.initials = initials
    }
}
