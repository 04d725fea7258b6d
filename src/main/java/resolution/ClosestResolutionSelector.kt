/*
 * Picks the supported resolution that ResolutionComparator scores lowest against the target.
 */
package resolution

import androidx.datastore.preferences.protobuf.m_2
import app.camera.resolution.CaptureResolution
import app.camera.resolution.ResolutionSelector
import java.util.TreeSet

class ClosestResolutionSelector : m_2(0), ResolutionSelector {
    override fun select(targetResolution: CaptureResolution, list: ArrayList<CaptureResolution>): CaptureResolution {
        // Equal-scoring resolutions count as duplicates, so the TreeSet keeps only the first
        // added; an empty list makes first() throw NoSuchElementException.
        val orderedSizes = TreeSet<CaptureResolution>(ResolutionComparator(targetResolution))
            .also { it.addAll(list) }

        return orderedSizes.first()
    }
}
