package app.detection.pipeline

import analysis.context.ContextVisitor
import analysis.context.DetectionState
import analysis.context.FrameCounters

/**
 * After each run of minimumFrames frames without a centred document, moves on to the next mode that
 * the document's configuration supports (cascade, template, and the rectangle when [preferred]).
 */
class CycleDetectionModeStep(private val preferred: Boolean) : ContextVisitor<DetectionState> {
    override fun visit(context: DetectionState) {
        val counters = context as? FrameCounters ?: return
        val element = context.documentElement ?: return
        if (counters.minimumFrames <= 0 || counters.retryCount == 0 || counters.retryCount % counters.minimumFrames != 0) return
        val supported = element.configuration.getSupportedTypes(preferred)
        if (supported.size < 2) return
        val next = supported[(supported.indexOf(context.detectionMode) + 1) % supported.size]
        context.lastDetectionMode = context.detectionMode
        context.detectionMode = next
    }
}
