/*
 * Picks preview and picture sizes from the camera's supported lists for a requested FrameSize.
 * findClosestSize keeps sizes whose height-to-width ratio is within 0.1 of the request's
 * width-to-height ratio, then takes the one whose height is nearest the requested width. If none
 * qualify, it takes the nearest height over all sizes. choosePictureAndPreview then picks the
 * candidate whose preview is closest in width plus height.
 */
package app.camera

import android.hardware.Camera
import kotlin.math.abs

class SizeSelector(val camera: Camera) {
    val aspectTolerance: Double
        get() = 0.1


    fun findClosestSize(sizes: List<Camera.Size>, parentSize: FrameSize): Camera.Size? {
        var result: Camera.Size? = null
        // For example, a request of 480x640 gives 0.75. A 1280x720 size gives 0.5625 and is
        // skipped, while 640x480 gives 0.75 with a height difference of 0 and wins.
        val aspectRatio = parentSize.width.toDouble() / parentSize.height
        var minDiff = Double.MAX_VALUE

        for (size in sizes) {
            val ratio = size.height.toDouble() / size.width
            if (abs(ratio - aspectRatio) > aspectTolerance) continue
            // The strict less-than keeps the earlier size on ties.
            if (abs(size.height - parentSize.width) < minDiff) {
                result = size
                minDiff = abs(size.height - parentSize.width).toDouble()
            }
        }
        // no size within the aspect tolerance: fall back to the closest height
        if (result == null) {
            minDiff = Double.MAX_VALUE
            for (size in sizes) {
                if (abs(size.height - parentSize.width) < minDiff) {
                    result = size
                    minDiff = abs(size.height - parentSize.width).toDouble()
                }
            }
        }
        // Returns null only when the list is empty.
        return result
    }

    fun choosePictureAndPreview(size: FrameSize): PictureSizePair? {
        val params = camera.parameters
        val preview = if (params.supportedPreviewSizes == null) null
        else findClosestSize(params.supportedPreviewSizes, size)
        val picture = if (params.supportedPictureSizes == null) null
        else findClosestSize(params.supportedPictureSizes, size)
        val candidates = arrayListOf<PictureSizePair>()
        // The matched pair is the only candidate when both lookups succeed. Otherwise every
        // supported preview size competes, with no picture size.
        if (preview != null && picture != null) {
            candidates.add(PictureSizePair(preview, picture))
        }
        if (params.supportedPreviewSizes != null && candidates.isEmpty()) {
            for (previewSize in params.supportedPreviewSizes) {
                candidates.add(PictureSizePair(previewSize, null))
            }
        }
        var best: PictureSizePair? = null
        var bestAbsDiff = Integer.MAX_VALUE
        for (pair in candidates) {
            val previewSize = pair.preview
            // For example, a request of 480x640 against a 640x480 preview scores 160+160 = 320.
            val currentAbsDiff = abs(previewSize.width - size.width) +
                    abs(previewSize.height - size.height)
            if (currentAbsDiff < bestAbsDiff) {
                bestAbsDiff = currentAbsDiff
                best = pair
            }
        }
        // Null when no preview sizes exist, which openCamera turns into an exception.
        return best
    }
}
