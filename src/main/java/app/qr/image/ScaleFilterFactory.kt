/*
 * Builds a new scale filter from the stored parameters per call.
 */
package app.qr.image

class ScaleFilterFactory(private val params: Map<String, Any?>) : () -> ImageFilter {
    override fun invoke(): ImageFilter = ScaleImageFilter(params)
}
