/*
 * Creates a fresh VideoCapturePlugin, typed as Plugin, on each invocation.
 */
package app.di5

import plugin.Plugin
import videocapture.VideoCapturePlugin

object VideoCaptureFactory : () -> Plugin {
    override fun invoke(): Plugin = VideoCapturePlugin()
}
