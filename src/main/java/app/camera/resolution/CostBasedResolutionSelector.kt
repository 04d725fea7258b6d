/*
 * Picks the resolution that ResolutionCostComparator scores lowest under a 2 MB limit.
 */
package app.camera.resolution

import java.util.TreeSet

class CostBasedResolutionSelector: AbstractResolutionSelector(), ResolutionSelector {

    private val memoryLimitMb = 2.0

    override fun select(
        resolution: CaptureResolution,
        list: java.util.ArrayList<CaptureResolution>
    ): CaptureResolution {
        val costComparator = ResolutionCostComparator(memoryLimitMb, resolution.aspectRatio.toDouble())
        // Entries scoring equal collapse into one in the set; an empty list makes first() throw.
        return TreeSet<CaptureResolution>(costComparator)
            .also { it.addAll(list) }
            .first()
    }
}
