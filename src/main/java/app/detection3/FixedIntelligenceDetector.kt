package app.detection3

import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.vdlibraryimageprocessing.CaptureType
import detection2.SequentialDetector
import entities.CaptureSide

/**
 * Object detector for which intelligence is determined at construction time.
 *
 * @property detector Base sequential detector
 * @property intelligent Whether the object detector is intelligent
 */
internal class FixedIntelligenceDetector(private val detector: SequentialDetector, captureSide: CaptureSide, captureType: CaptureType, private val intelligent: Boolean) : CaptureSideDetector(captureType, captureSide) {

    /**
     * Fixed at construction, so it stays the same no matter what request passes through.
     */
    override fun isIntelligent(): Boolean {
        return intelligent
    }

    override fun initialize(): Boolean {
        // Lifecycle and requests are forwarded unchanged, so the delegate's own return values
        // reach the caller.
        return detector.initialize()
    }

    override fun finish(): Boolean {
        return detector.finish()
    }

    override fun request(request: Request): SequentialDetectionResult {
        return detector.request(request)
    }
}
