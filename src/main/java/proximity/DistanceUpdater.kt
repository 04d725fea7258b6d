/*
 * Updates a timing context on each spatial result. It derives a sample count, applies the counter
 * rule and clears the completion and pause flags. It then marks the context completed, and resets
 * the counter, once the shared score's notFound count reaches the sample count.
 */
package proximity

import analysis.context.TimingState
import com.zenratro.detect.Request
import com.zenratro.detect.spatial.SpatialDetectionResult
import detection2.SpatialDetectionListener
import scoring.CounterRule
import scoring2.Score
import kotlin.math.roundToInt

internal class DistanceUpdater(
    val state: Score,
    val settings: CounterRule,
) : SpatialDetectionListener<TimingState> {

    override fun onSpatialResult(
        context: TimingState,
        request: Request,
        spatialResult: SpatialDetectionResult,
    ) {
        context
            .apply {
                // For example, lateScale 4 and confidence 0.8 give 3. A count of zero or less
                // never completes.
                sampleCount = (lateScale * confidence).roundToInt()
                accept(settings)
                isCompleted = false
                isPaused = false

                if (sampleCount > 0) {
                    if (state.notFound >= sampleCount) {
                        isCompleted = true
                        state.notFound = 0
                    }
                }
            }
    }
}
