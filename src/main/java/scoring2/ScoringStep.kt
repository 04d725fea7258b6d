/*
 * Lets a scoring rule visit an analysis context: visit stores the context for evaluate to read,
 * then scores that context's own Score.
 */
package scoring2

import analysis.context.AnalysisContext
import analysis.context.ContextVisitor

abstract class ScoringStep<C : AnalysisContext> : ScoreUpdater(), ContextVisitor<C> {

    lateinit var context: C

    final override fun visit(context: C) {
        val score = context.score

        this.context = context
        evaluate(score)
    }
}
