/*
 * Returns the lowest-scoring candidate from a TreeSet ordered by PreferredResolutionComparator.
 * Sizes with equal scores collapse into one entry, and an empty list makes first() throw
 * NoSuchElementException.
 */
package app.camera2

import app.camera.resolution.CaptureResolution
import app.camera.resolution.ResolutionSelector
import java.util.TreeSet

class PreferredResolutionSelector : ResolutionSelector {

    override fun select(
        resolution: CaptureResolution,
        list: ArrayList<CaptureResolution>
    ): CaptureResolution {

        val sizes = TreeSet(PreferredResolutionComparator(resolution))
        sizes.addAll(list)

        return sizes.first()
    }
}
