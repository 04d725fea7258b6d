package face.selfie

import com.google.mlkit.vision.face.Face

/**
 * Compares [Face] instances according to its bounding box area.
 */
internal class BoundingBoxAreaComparator : Comparator<Face>
{
    /**
     * A negative result means the first box is smaller. For example, 10x20 against 5x30 gives 200
     * - 150 = 50, so the first face is the larger.
     */
    override fun compare(first: Face, second: Face): Int =
        first.boundingBox.width() * first.boundingBox.height() - second.boundingBox.width() *
                second.boundingBox.height()

    companion object
    {
        /**
         * Bounding box area [Comparator].
         */
        val AREA_COMPARATOR = BoundingBoxAreaComparator()
    }
}
