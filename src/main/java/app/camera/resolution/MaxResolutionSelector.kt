/*
 * Returns the listed resolution with the greatest height, ignoring the preferred one; ties keep
 * the earliest, and an empty list throws.
 */
package app.camera.resolution

class MaxResolutionSelector : ResolutionSelector {

    override fun select(
        preferred: CaptureResolution,
        list: ArrayList<CaptureResolution>
    ): CaptureResolution {
        return list.fold(null as CaptureResolution?) { acc, resolution ->
            if (acc == null || acc.height < resolution.height) resolution else acc
        } ?: throw IllegalArgumentException("Resolution list must not be empty")
    }
}
