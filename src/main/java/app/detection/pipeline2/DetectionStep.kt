/*
 * Runs the context's detector on its request, then stores the candidate as the rectangle and the
 * result as the spatial result. A null request or detector throws.
 */
package app.detection.pipeline2

import analysis.context.AnalysisContext
import analysis.context.ContextVisitor

class DetectionStep : ContextVisitor<AnalysisContext> {

    override fun visit(context: AnalysisContext) {
        val detector = context.detector
        val request = requireNotNull(context.request)
        val result = requireNotNull(detector).request(request)
        context.rectangle = result.candidate
        context.spatialResult = result
    }

}
