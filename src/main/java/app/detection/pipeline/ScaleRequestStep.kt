package app.detection.pipeline

import analysis.context.ContextVisitor
import analysis.context.DetectionState
import com.zenratro.detect.Request

/**
 * Rewrites the frame's request for the chosen mode: the detector is told the context's detection
 * mode, and the search window's scale grows by the context's offset (the viewport tolerance of a
 * template based detection, which the offset step lowers frame by frame).
 */
class ScaleRequestStep : ContextVisitor<DetectionState> {
    override fun visit(context: DetectionState) {
        val request = requireNotNull(context.request)
        context.request = Request.Builder()
            .copyFrom(request)
            .detectionMode(context.detectionMode)
            .scale(request.scale + context.offset)
            .build()
    }
}
