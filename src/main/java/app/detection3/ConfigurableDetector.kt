package app.detection3

import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.vdlibraryimageprocessing.CaptureType
import detection.ConfigurationSet
import detection2.SequentialDetector
import entities.CaptureSide
import entities.Document2

/**
 * Capture side aware detector that will automatically dispatch requests to internal sub detectors
 * depending on the object identifiers in the request's object identifier collection.
 *
 * @property configurationCollection Set of configurations used to enable/disable rectangle detectors
 * @property intelligentDetector Delegate used for intelligent requests
 * @property nonIntelligentDetector Delegate used for non intelligent requests
 * @property rectangleDetector Detector used for reverse side rectangle detections
 * @property passportDetector Detector used for passport detections
 */
internal class ConfigurableDetector(captureType: CaptureType,
                           captureSide: CaptureSide,
                           private val configurationCollection: ConfigurationSet,
                           private val intelligentDetector: SequentialDetector,
                           private val nonIntelligentDetector: SequentialDetector,
                           private val passportDetector: SequentialDetector,
                           private val rectangleDetector: SequentialDetector) : CaptureSideDetector(captureType, captureSide) {

    /**
     * Starts as the non intelligent delegate, so isIntelligent reports false until a request
     * selects the intelligent one.
     */
    private var currentDetector = nonIntelligentDetector

    override fun isIntelligent(): Boolean {
        // Compared by reference equality with the intelligent delegate, so the answer reflects the
        // last dispatched request.
        return currentDetector == intelligentDetector
    }

    /**
     * All four delegates are initialized; true is returned even if any of them fails.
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

    override fun request(request: Request): SequentialDetectionResult {
        val objectIdentifierCollection = request.objectIdentifierCollection

        require(objectIdentifierCollection.hasIdentifiers) {
            "You must pass at least one object identifier to this object detector."
        }

        // From now on we will want to identify as the non intelligent implementation while we
        // determine the appropriate detector to dispatch the request to
        currentDetector = nonIntelligentDetector
        // Only the first identifier decides whether the request counts as a passport.
        val mainIdentifier = objectIdentifierCollection.identifiers.first()
        // Stays false unless an obverse capture uses the intelligent detector, so every other path
        // sends requests with rectangle help off.
        var rectangleHelp = false

        // We dispatch to the passport detector, the rectangle detector, the non intelligent detector
        // or the intelligent detector depending on the selected configuration and the capture side
        if (Document2.isPassport(mainIdentifier)) {
            currentDetector = passportDetector
        } else {
            // When neither configuration flag is set, the non intelligent delegate chosen above is
            // kept.
            if(configurationCollection.allWithoutRectangles) {
                // Only the obverse side forwards the caller's rectangle help; other sides use the
                // intelligent detector only when the collection is limited to neither side.
                if (captureSide == CaptureSide.FRONT) {
                    rectangleHelp = request.rectangleHelp
                    currentDetector = intelligentDetector
                } else if (!objectIdentifierCollection.hasObverseOnly &&
                    !objectIdentifierCollection.hasReverseOnly) {
                    // Other sides only use the intelligent detector without rectangle help
                    currentDetector = intelligentDetector
                }
            } else if(configurationCollection.mixedRectangles) {
                // In mixed mode, reverse captures use the rectangle detector and every other side
                // uses the non intelligent one.
                currentDetector = if(captureSide == CaptureSide.BACK) {
                    rectangleDetector
                } else {
                    nonIntelligentDetector
                }
            }
        }

        // We need to recreate the request if we want to override the rectangle help flag
        val overrideRequest = Request.Builder()
            .copyFrom(request)
            .rectangleHelp(rectangleHelp)
            .build()

        // currentDetector persists after the call, so isIntelligent describes this dispatch until
        // the next request.
        return currentDetector.request(overrideRequest)
    }
}
