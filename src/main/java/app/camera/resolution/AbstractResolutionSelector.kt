/*
 * Shares a 1280x720 default resolution with every selector extending this base.
 */
package app.camera.resolution

abstract class AbstractResolutionSelector : DefaultResolutionProvider {
    val defaultResolution = CaptureResolution(1280, 720)
}
