package app.di5

import app.selfie3.SelfieCapturePlugin

/**
 * Each call returns a new SelfieCapturePlugin and never reuses an earlier one.
 */
object SelfieCaptureFactory : () -> Any {
    override fun invoke(): Any = SelfieCapturePlugin()
}
