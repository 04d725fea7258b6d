package analysis.context

import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import detection.DetectionConfiguration
import detection.DetectionMode

/**
 * Extends the analysis context with the per-document detection state; documentIds and
 * documentIndex walk the entries of documentMap, and documentElement holds the entry currently in
 * use.
 */
interface DetectionState : AnalysisContext {

    /**
     * Detection way to follow on each analysis.
     */
    var detectionMode: DetectionMode

    /**
     * Indicates the actual step to take into account regarding the current strategy is applied
     */
    var sequenceStep: Int

    /**
     * Current offset applied to increase the viewport tolerance of a template based detection
     */
    var offset: Double

    /**
     * List with the ids for document iterator.
     */
    val documentIds: MutableList<String>

    /**
     *  Map of DocumentDetector
     */
    val documentMap: MutableMap<String, DocumentDetectorElement>

    /**
     * Current detector factory used to create the document detector elements per id
     */
    val detectorFactory: SpatialObjectDetectorFactory?

    /**
     * Current element for a DocumentDetector from the map.
     */
    var documentElement: DocumentDetectorElement?

    /**
     * Current angle of the last detection performed
     */
    var angle: Double

    /**
     * Current index for documents iterator.
     */
    var documentIndex: Int

    /**
     * Last detection way to follow into an analysis.
     */
    var lastDetectionMode: DetectionMode

    /**
     * The size floor ratio for a sequence
     */
    val sizeRatio: Double

    /**
     * The max ratio
     */
    val maxRatio: Double

    /**
     * Represents a detector element having an specific configuration to perform a sequence of detections
     */
    data class DocumentDetectorElement(
        val id: String,
        val configuration: DetectionConfiguration,
        var cascadeDetector: SpatialObjectDetector? = null,
        val rectangleDetector: SpatialObjectDetector,
        var templateDetector: SpatialObjectDetector? = null
    )
}
