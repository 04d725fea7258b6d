/*
 * Routes each detection request to one of two sequential detectors: the passport detector when the
 * request allows passports and its first identifier is a passport, otherwise the rectangle
 * detector. Initialization and finishing reach both detectors, ignore their results and always
 * report success.
 */
package app.detection3

import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import detection2.SequentialDetector
import entities.Document2

/**
 * Utility detector that dispatches to a passport detector or rectangle detector as appropriate.
 *
 * @property passportDetector Detector used for passports
 * @property rectangleDetector Detector used otherwise
 */
internal class PassportRectangleDetector(private val passportDetector: SequentialDetector, private val rectangleDetector: SequentialDetector) : ObjectDetector<SequentialDetectionResult> {

    override fun isIntelligent(): Boolean {
        return false
    }

    override fun initialize(): Boolean {
        rectangleDetector.initialize()
        passportDetector.initialize()
        return true
    }

    override fun finish(): Boolean {
        rectangleDetector.finish()
        passportDetector.finish()
        return true
    }

    override fun request(request: Request): SequentialDetectionResult {
        val identifiers = request.objectIdentifierCollection

        require(identifiers.hasIdentifiers) {
            "You must pass at least one object identifier to this objectDetector."
        }

        // Only the first identifier decides the route; the request, with every identifier, is
        // passed on unchanged.
        val mainIdentifier = identifiers.identifiers.first()
        val isPassport = Document2.isPassport(mainIdentifier)
        // Both conditions are needed, so a passport identifier with passportAllowed false still
        // goes to the rectangle detector.
        return if(identifiers.passportAllowed && isPassport) {
            passportDetector.request(request)
        }
        else {
            rectangleDetector.request(request)
        }
    }
}
