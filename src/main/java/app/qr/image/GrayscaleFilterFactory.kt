/*
 * Factory that yields a new grayscale filter on each call.
 */
package app.qr.image

object GrayscaleFilterFactory : () -> ImageFilter {
    override fun invoke(): ImageFilter = GrayscaleImageFilter()
}
