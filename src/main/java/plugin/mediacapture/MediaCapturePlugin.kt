package plugin.mediacapture

import command.Action2
import plugin.Plugin

/**
 * The media capture plugin that AppBootstrap registers as "MediaCapturePlugin". Its commands
 * (media.capture.command's picture and audio capture) wait for their parameters, errors and image
 * pipeline, held nowhere, so its table has none yet: each call is answered as an unknown command.
 */
class MediaCapturePlugin : Plugin() {
    override fun getName() = "MediaCapturePlugin"

    override fun createCommands() = Action2()
}
