package plugin.mediacapture

import command.Action2
import media.capture.command.CaptureAudioCommand
import media.capture.command.GetPictureCommand
import media.capture.command.VideoCaptureRequest
import plugin.Plugin

/**
 * The media capture plugin that AppBootstrap registers as "MediaCapturePlugin": its commands
 * (media.capture.command) take a picture with the camera or pick one from the gallery, scaled,
 * filtered and compressed as the page asks ("getpicture"), record audio with the device's
 * recorder ("captureaudio"), each answered as Base64, and record a video with the camera app
 * ("capturevideo"), answered as the recording's path.
 */
class MediaCapturePlugin : Plugin() {
    override fun getName() = "MediaCapturePlugin"

    @Suppress("UNCHECKED_CAST")
    override fun createCommands() = Action2().apply {
        register("getpicture") { GetPictureCommand() }
        register("captureaudio") { CaptureAudioCommand(Void::class.java as Class<Void?>, 0) }
        register("capturevideo") { VideoCaptureRequest() }
    }
}
