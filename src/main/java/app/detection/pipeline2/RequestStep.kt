package app.detection.pipeline2

import analysis.context.AnalysisContext
import analysis.context.ContextVisitor
import com.zenratro.detect.Request

class RequestStep() : ContextVisitor<AnalysisContext> {
    var request: Request? = null

    /** Takes the request that the next visit hands to the context. */
    fun takeRequest(request: Request) = apply { this.request = request }

    /**
     * The request must be assigned before the first visit, or this throws.
     */
    override fun visit(context: AnalysisContext) {
        val req = requireNotNull(request)
        context.request = req
        req.analyze
        // Resets the context after storing the request, then increments the count.
        context.reset()
        context.count = context.count + 1
    }

}
