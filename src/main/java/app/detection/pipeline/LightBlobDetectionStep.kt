package app.detection.pipeline

import analysis.context.AnalysisContext
import analysis.context.ContextVisitor
import com.zenratro.detect.Request

/**
 * Keeps the light blob search that a request asks for to one frame in each brightness interval
 * (every frame when the interval is 0), so the costly search does not run on each frame.
 */
class LightBlobDetectionStep : ContextVisitor<AnalysisContext> {
    override fun visit(context: AnalysisContext) {
        val request = requireNotNull(context.request)
        val interval = context.brightnessInterval
        if (request.imageAnalysis.detectLightBlobs && interval > 0 && context.count % interval != 0) {
            context.request = Request.Builder().copyFrom(request).detectLightBlobs(false).build()
        }
    }
}
