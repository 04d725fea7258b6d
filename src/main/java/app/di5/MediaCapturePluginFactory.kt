/*
 * Constructs a new MediaCapturePlugin, typed as Plugin, whenever invoked.
 */
package app.di5

import plugin.mediacapture.MediaCapturePlugin
import plugin.Plugin

object MediaCapturePluginFactory : () -> Plugin {
    override fun invoke(): Plugin = MediaCapturePlugin()
}
