package analysis.context

/**
 * Timing values; lateScale is fixed while sampleCount changes during the analysis.
 */
interface TimingState : AnalysisContext {

    /**
     * The late scale.
     */
    val lateScale: Double

    /**
     * The sample count.
     */
    var sampleCount: Int
}
