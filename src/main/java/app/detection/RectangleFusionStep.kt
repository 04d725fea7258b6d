/*
 * Runs the same rectangle classification as the immediate advance step on each frame and keeps a
 * running hit count on the shared frame counters. A centered frame raises the count, and any other
 * result lowers it but not below zero. Once the count reaches maximumFrames, the state switches to
 * rectangle detection mode and keeps this detector. Each visit also resets retryCount and logs the
 * outcome.
 */
package app.detection

import analysis.context.ContextVisitor
import analysis.context.FrameCounters
import com.zenratro.log.ILibraryLogger
import com.zenratro.math.geometry.Vector2
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition
import detection.DetectionMode
import scoring2.ScoreUpdater

class RectangleFusionStep(
        scorekeeper: ScoreUpdater,
        private val logger: ILibraryLogger) : ContextVisitor<FrameCounters> {

    override fun visit(context: FrameCounters) {
        val state = context
        val element = requireNotNull(state.documentElement)
        val request = requireNotNull(state.request)
        val detector = element.rectangleDetector
        val response = detector.request(request)
        val threshold = Vector2(0.085, 0.055)

        // The proximity value is compared to CENTERED at once, so only a Boolean is kept;
        // NOT_FOUND, too close, too far and off-center all count as misses.
        val detected = when {
            response.candidate.isEmpty -> VDConstantDefinition.TemplateProximity.NOT_FOUND
            else -> {
                val geometricAnalysis = response.geometricAnalysis
                val areaDelta = geometricAnalysis.relativeAreaDelta
                val distance = geometricAnalysis.relativeDistanceToFocusPoint1D

                when {
                    areaDelta >= 1.15 -> VDConstantDefinition.TemplateProximity.EXTREMELY_CLOSE
                    areaDelta <= 0.8 -> VDConstantDefinition.TemplateProximity.EXTREMELY_FAR
                    distance < threshold.magnitude() -> VDConstantDefinition.TemplateProximity.CENTERED
                    else -> VDConstantDefinition.TemplateProximity.ERROR
                }
            }
        } == VDConstantDefinition.TemplateProximity.CENTERED

        when (detected) {
            true -> {
                logger.log("RECTANGLES_FUSION", "detected: true")
                state.apply {
                    hitCount++
                    if (hitCount >= maximumFrames) {
                        detectionMode = DetectionMode.RECTANGLE
                        state.detector = detector
                    }
                }
            }
            else -> {
                logger.log("RECTANGLES_FUSION", "detected: false")
                state.apply {
                    // The count is clamped at zero, so a long run of misses cannot make later hits
                    // need extra frames.
                    hitCount--
                    if (hitCount < 0) {
                        hitCount = 0
                    }
                }
            }
        }
        state.retryCount = 0
    }
}
