package app.detection.pipeline2

import analysis.context.AnalysisContext
import analysis.context.ContextVisitor
import com.zenratro.detect.sequence.SequentialDetectionResult

class ResultBuilderStep : ContextVisitor<AnalysisContext> {

    /**
     * Packs the current context state into one SequentialDetectionResult and stores it on the
     * context.
     */
    override fun visit(context: AnalysisContext) {
        val spatialRectangle = context.getSpatialResult()
        val request = context.getRequest()
        // Throws if the detection step has not yet set a spatial result or a request.
        requireNotNull(spatialRectangle)
        requireNotNull(request)
        val result = SequentialDetectionResult.Builder()
            .analysisType(context.getAnalysisType())
            .fps(context.getConfidence())
            .objectData(context.getObjectData())
            .objectDetected(context.isPaused())
            .objectLost(context.isCompleted())
            .progress(context.getProgress())
            .proximity(context.getProximity())
            .request(request)
            .spatialDetectionResult(spatialRectangle)
            .warmup(context.isWarmingUp())
            .warmupComplete(context.isWarmupDone())
            .build()
        context.setSequentialResult(result)
    }

}
