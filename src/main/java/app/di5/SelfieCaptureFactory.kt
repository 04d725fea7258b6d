/*
 * Builds a new SelfieCapturePlugin, typed as Plugin, on every invocation.
 */
package app.di5

import plugin.Plugin
import app.selfie3.SelfieCapturePlugin

object SelfieCaptureFactory : () -> Plugin {
    override fun invoke(): Plugin = SelfieCapturePlugin()
}
