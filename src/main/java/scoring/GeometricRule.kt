/*
 * Adjusts the Score's notCentered, far and total counters on each evaluation. A valid rectangle is
 * judged by its distance to the focus point and then by its area delta against scale. When there
 * is no rectangle, total, far and notCentered are all penalised.
 */
package scoring

import analysis.context.ThresholdMetrics
import kotlin.math.min
import scoring2.Score
import scoring2.ScoringStep

class GeometricRule : ScoringStep<ThresholdMetrics>() {

    override fun evaluate(score: Score) {
        with(requireNotNull(context)) {

            if (hasValidRectangle()) {
                val geometricAnalysis = requireNotNull(spatialResult).geometricAnalysis

                val getXYDistance = geometricAnalysis.relativeDistanceToFocusPoint1D
                val areaDelta = geometricAnalysis.relativeAreaDelta
                when {

                    // Distance is checked first, so an off-centre rectangle takes this branch even
                    // when its area delta is also below scale.
                    getXYDistance > maxScore -> {
                        score.notCentered++
                        subtractTotal(score, 2)
                        subtractFar(score, 1)

                        // Caps notCentered at requiredHitsThreshold: with a threshold of 3,
                        // repeated misses leave it at 3.
                        score.notCentered = min(score.notCentered, score.requiredHitsThreshold)
                    }

                    areaDelta < scale -> {
                        addFar(score, 1)
                        subtractTotal(score, 2)
                        decrementNotCentered(this@GeometricRule, score)

                    }

                    else -> {
                        subtractFar(score, 1)
                        decrementNotCentered(this@GeometricRule, score)
                        addTotal(score, 2)
                    }
                }
            } else {
                subtractTotal(score, 2)
                subtractFar(score, 2)
                // notCentered drops by two and is clamped at zero, so 1 becomes 0.
                score.notCentered -= 2
                if (score.notCentered < 0) score.notCentered = 0
            }
        }
    }

}
