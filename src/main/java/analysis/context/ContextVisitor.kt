package analysis.context

/**
 * Visitor of an [AnalysisContext].
 */
interface ContextVisitor<C : AnalysisContext> {

    /**
     * Visit the [context] of an analysis.
     */
    fun visit(context: C)
}
