/*
 * Packs the context's state into a SequentialDetectionResult and stores it on the context. Earlier
 * steps must have set the spatial result and the request.
 */
package app.detection.pipeline2

import analysis.context.AnalysisContext
import analysis.context.ContextVisitor
import com.zenratro.detect.sequence.SequentialDetectionResult

class ResultBuilderStep : ContextVisitor<AnalysisContext> {

    override fun visit(context: AnalysisContext) {
        val spatialRectangle = context.spatialResult
        val request = context.request
        // If either is null, this throws IllegalArgumentException and the previous sequential
        // result stays in place.
        requireNotNull(spatialRectangle)
        requireNotNull(request)
        // Some fields change name here: confidence becomes fps, isPaused becomes objectDetected
        // and isCompleted becomes objectLost.
        val result = SequentialDetectionResult.Builder()
            .analysisType(context.analysisType)
            .fps(context.confidence)
            .objectData(context.objectData)
            .objectDetected(context.isPaused)
            .objectLost(context.isCompleted)
            .progress(context.progress)
            .proximity(context.proximity)
            .request(request)
            .spatialDetectionResult(spatialRectangle)
            .warmup(context.isWarmingUp())
            .warmupComplete(context.isWarmupDone())
            .build()
        context.sequentialResult = result
    }

}
