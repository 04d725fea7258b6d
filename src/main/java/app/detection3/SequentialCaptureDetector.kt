package app.detection3

import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.vdlibraryimageprocessing.CaptureType
import detection.ConfigurationSet
import detection.DetectionConfiguration
import detection2.SequentialDetector
import entities.CaptureSide
import entities.Document2

/**
 * Capture side aware detector which provides detection of different object types through a sequential
 * detector.
 *
 * @property configurations set of configurations. Used to determine whether different sequential detectors are required.
 * @property intelligentDetector Configured sequential detector used for intelligent detection
 * @property nonIntelligentDetector Configured sequential detector used when intelligence is off
 * @property passportDetector Configured sequential detector used for passport detection
 * @property rectangleDetector Configured sequential detector used for rectangle detection
 */
internal class SequentialCaptureDetector(captureType: CaptureType, captureSide: CaptureSide,
                                         private val configurations: ConfigurationSet,
                                         private val intelligentDetector: SequentialDetector,
                                         private val nonIntelligentDetector: SequentialDetector,
                                         private val passportDetector: SequentialDetector,
                                         private val rectangleDetector: SequentialDetector)
    : CaptureSideDetector(captureType, captureSide) {

    /**
     * Reset on every request and set true only when the intelligent delegate is chosen.
     */
    private var intelligent: Boolean = false

    override fun isIntelligent(): Boolean {
        return intelligent
    }

    /**
     * All four delegates are initialized and true is returned regardless of their results.
     */
    override fun initialize(): Boolean {
        rectangleDetector.initialize()
        passportDetector.initialize()
        nonIntelligentDetector.initialize()
        intelligentDetector.initialize()
        return true
    }

    override fun finish(): Boolean {
        rectangleDetector.finish()
        passportDetector.finish()
        nonIntelligentDetector.finish()
        intelligentDetector.finish()
        return true
    }

    /**
     * The flags below are computed before the identifier check, so they see an empty map when no
     * identifiers are given.
     */
    override fun request(request: Request): SequentialDetectionResult {
        val objectIdentifierCollection = request.objectIdentifierCollection
        // All identifiers in the object identifier collection
        val allIdentifiers = objectIdentifierCollection.identifiers
        // Filtered configuration set
        val filteredConfigurations: Map<String, DetectionConfiguration> = configurations.configurations.filter { allIdentifiers.contains(it.key) }
        // Whether all selected object identifiers don't use the rectangle detector
        val allSelectedDontUseRectangles = filteredConfigurations.size == filteredConfigurations.count {  !it.value.useRectangles }
        // Whether some but not all selected object identifiers don't use the rectangle detector
        val someSelectedDontUseRectangles = !allSelectedDontUseRectangles && filteredConfigurations.count {  !it.value.useRectangles } > 0

        require(objectIdentifierCollection.hasIdentifiers) {
            "You must pass at least one object identifier to this objectDetector."
        }

        var rectangleHelp = false
        val mainIdentifier = objectIdentifierCollection.identifiers.first()
        // Determine which sequential detector to use depending on configuration
        intelligent = false
        // Only the first identifier is checked for passport; the rectangle flags consider all
        // identifiers.
        val detector = if(Document2.isPassport(mainIdentifier)) {
            passportDetector
        } else if(allSelectedDontUseRectangles) {
            // The caller's rectangle help is forwarded only to the intelligent detector; every
            // other path sends false.
            rectangleHelp = request.rectangleHelp
            intelligent = true
            intelligentDetector
        } else if(someSelectedDontUseRectangles) {
            // In mixed mode the reverse side uses the rectangle detector and other sides use the
            // non intelligent one.
            if(captureSide == CaptureSide.BACK) rectangleDetector else nonIntelligentDetector
        } else {
            nonIntelligentDetector
        }

        // Override rectangle help flag
        val overrideRequest = Request.Builder()
            .copyFrom(request)
            .rectangleHelp(rectangleHelp)
            .build()

        // The copied request differs from the original only in the rectangle help flag.
        return detector.request(overrideRequest)
    }
}
