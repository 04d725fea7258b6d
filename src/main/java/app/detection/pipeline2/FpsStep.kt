/*
 * Ticks the rate meter once per visit and stores its rate as the context's confidence, which the
 * result builder reports as fps.
 */
package app.detection.pipeline2

import analysis.context.AnalysisContext
import analysis.context.ContextVisitor
import util.RateMeter

class FpsStep(val fpsCalculator: RateMeter) :
    ContextVisitor<AnalysisContext> {

    override fun visit(context: AnalysisContext) {
        fpsCalculator.tick()
        context.confidence = fpsCalculator.rate
    }
}
