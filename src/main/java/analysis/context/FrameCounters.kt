package analysis.context

/**
 * Frame counters and limits for a detection run; hitCount and retryCount change during the
 * analysis, while the frame bounds, padding, margin and tolerance are fixed when the context is
 * built.
 */
interface FrameCounters : DetectionState {

    /**
     * The hit counter.
     */
    var hitCount: Int

    /**
     * The minimum number of frames.
     */
    val minimumFrames: Int

    /**
     * The counter of retries.
     */
    var retryCount: Int

    /**
     * The padding.
     */
    val padding: Double

    /**
     * The margin.
     */
    val margin: Double

    /**
     * The maximum number of frames.
     */
    val maximumFrames: Int

    /**
     * The timeout in seconds.
     */
    var timeoutSeconds: Double

    /**
     * The frame limit.
     */
    val limit: Int

    /**
     * The tolerance.
     */
    val tolerance: Double

    /**
     * How far the offset steps down at each template-less (XML) analysis.
     */
    val step: Double

    /**
     * The lowest offset; below it the offset goes back to [resetOffset].
     */
    val minOffset: Double

    /**
     * The offset that an offset below [minOffset] goes back to.
     */
    val resetOffset: Double
}
