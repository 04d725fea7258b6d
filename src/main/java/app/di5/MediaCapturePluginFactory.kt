package app.di5

import plugin.mediacapture.MediaCapturePlugin

/**
 * Each call returns a new MediaCapturePlugin and never reuses an earlier one.
 */
object MediaCapturePluginFactory : () -> Any {
    override fun invoke(): Any = MediaCapturePlugin()
}
