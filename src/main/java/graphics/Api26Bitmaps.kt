package graphics

import android.graphics.Bitmap
import android.graphics.ColorSpace
import androidx.annotation.RequiresApi

/** Bitmap creation with an explicit colour space, which Android has from API 26. */
@RequiresApi(26)
object Api26Bitmaps {
    fun create(width: Int, height: Int, format: Int, hasAlpha: Boolean, colorSpace: ColorSpace): Bitmap =
        Bitmap.createBitmap(null, width, height, BitmapConfigs.toConfig(format), hasAlpha, colorSpace)
}
