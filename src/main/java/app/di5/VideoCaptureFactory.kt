package app.di5

import videocapture.VideoCapturePlugin

/**
 * Each call returns a new VideoCapturePlugin and never reuses an earlier one.
 */
object VideoCaptureFactory : () -> Any {
    override fun invoke(): Any = VideoCapturePlugin()
}
