package colorspace

import android.graphics.ColorSpace

/** The colour spaces that bitmaps are made in. */
object ColorSpecs {
    /** sRGB, the standard colour space of bitmaps. */
    val standard: ColorSpace get() = ColorSpace.get(ColorSpace.Named.SRGB)
}
