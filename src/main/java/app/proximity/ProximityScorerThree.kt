/*
 * Scores the same proximity value more lightly: only CENTERED applies the weight, while every
 * other case takes one from the total and moves far and close by one step. falseNegatives and
 * notCentered are not assigned here.
 */
package app.proximity

import analysis.context.DetectionState
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition
import scoring2.Score
import scoring2.ScoreUpdater
import scoring2.ScoringStep

class ProximityScorerThree : ScoringStep<DetectionState>() {

    override fun evaluate(score: Score) {
        val context = requireNotNull(context)
        val proximity = context.viewportProximity
        when (proximity) {
            VDConstantDefinition.TemplateProximity.CENTERED -> {
                ScoreUpdater.applyWeight(this, score)
                subtractClose(score, 1)
                subtractFar(score, 1)
            }
            VDConstantDefinition.TemplateProximity.EXTREMELY_CLOSE -> {
                score.far = 0
                // far is cleared first, then close rises by one without going past requiredHits.
                score.close = (score.close + 1).coerceAtMost(score.requiredHits)
                subtractTotal(score, 1)
            }
            VDConstantDefinition.TemplateProximity.EXTREMELY_FAR -> {
                addFar(score, 1)
                subtractTotal(score, 1)
                subtractClose(score, 1)
            }
            else -> {
                // Every proximity not listed, NOT_FOUND included, lowers total, close and far by
                // one.
                subtractTotal(score, 1)
                subtractClose(score, 1)
                subtractFar(score, 1)
            }
        }
    }
}
