package analysis.context

/**
 * Bounds that a detected rectangle is checked against; only scale can change after construction,
 * and reset is expected to return the context to its initial state.
 */
interface ThresholdMetrics : AnalysisContext {

    /**
     * The minimum width of a detected rectangle.
     */
    val minWidth: Double

    /**
     * The max width of a detected rectangle.
     */
    val maxWidth: Double

    /**
     * The minimum height of a detected rectangle.
     */
    val minHeight: Double

    /**
     * The maximum height of a detected rectangle.
     */
    val maxHeight: Double

    /**
     * The edge margin of a detected rectangle.
     */
    val edgeMargin: Double

    /**
     * The minimum area of a detected rectangle.
     */
    val minArea: Double

    /**
     * The max area of a detected rectangle.
     */
    val maxArea: Double

    /**
     * The min score.
     */
    val minScore: Double

    /**
     * The max score.
     */
    val maxScore: Double

    /**
     * The scale.
     */
    var scale: Double

    /**
     * Reset the context into its initial state
     */
    override fun reset()
}
