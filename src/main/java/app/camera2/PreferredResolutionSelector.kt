package app.camera2

import capture.CaptureResolution
import capture.ResolutionPicker
import java.util.TreeSet

class PreferredResolutionSelector : ResolutionPicker {

    override fun select(
        resolution: CaptureResolution,
        list: ArrayList<CaptureResolution>
    ): CaptureResolution {

        // The TreeSet drops sizes that score equal, keeping only one of them.
        val sizes = TreeSet(PreferredResolutionComparator(resolution))
        sizes.addAll(list)

        // Throws NoSuchElementException when the list is empty.
        return sizes.first()
    }
}
