/*
 * Forwards each visited context's spatial result and request to the wrapped listener, but only
 * once the context reports its warmup done.
 */
package app.detection.pipeline2

import analysis.context.AnalysisContext
import analysis.context.ContextVisitor
import detection2.SpatialDetectionListener

class AnalysisStep<C : AnalysisContext, A : SpatialDetectionListener<C>>(
    val analysis: A
) :
    ContextVisitor<C> {

    override fun visit(context: C) {
        if (context.isWarmupDone()) {
            refresh(context)
        }
    }

    private fun refresh(context: C) {
        val rectangle = context.spatialResult
        val req = context.request
        // A null result or request throws IllegalArgumentException instead of reaching the
        // listener.
        requireNotNull(rectangle)
        requireNotNull(req)
        analysis.onSpatialResult(context, req, rectangle)
    }
}
