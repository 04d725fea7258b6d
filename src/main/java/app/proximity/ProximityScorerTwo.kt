/*
 * Scores the same proximity value but adds 2 to the total for each sighting instead of applying
 * the weight, and moves close and far in steps of 2. A NOT_FOUND takes 2 from the total on every
 * call rather than waiting for a miss-streak threshold. notCentered is not assigned here.
 */
package app.proximity

import analysis.context.DetectionState
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition
import scoring2.Score
import scoring2.ScoreUpdater
import scoring2.ScoringStep

class ProximityScorerTwo : ScoringStep<DetectionState>() {

    override fun evaluate(score: Score) {
        val context = requireNotNull(context)
        val proximity = context.viewportProximity
        when (proximity) {
            VDConstantDefinition.TemplateProximity.CENTERED -> {
                score.falseNegatives = 0
                addTotal(score, 2)
                ScoreUpdater.onCenteredHit(this, score)
                ScoreUpdater.applyFar(this, score)
                ScoreUpdater.applyClose(this, score)
            }
            VDConstantDefinition.TemplateProximity.EXTREMELY_CLOSE -> {
                score.falseNegatives = 0
                addTotal(score, 2)
                score.far = 0
                // With requiredHits 4, close 3 becomes 4, not 5.
                score.close = (score.close + 2).coerceAtMost(score.requiredHits)
                ScoreUpdater.applyFar(this, score)
                recordFalseNegative(score)
            }
            VDConstantDefinition.TemplateProximity.EXTREMELY_FAR -> {
                score.falseNegatives = 0
                addTotal(score, 2)
                addFar(score, 2)
                ScoreUpdater.applyClose(this, score)
                recordFalseNegative(score)
            }
            // This branch does not assign falseNegatives directly, and the total drops by 2 on
            // every miss.
            VDConstantDefinition.TemplateProximity.NOT_FOUND -> {
                recordFalseNegative(score)
                subtractFar(score, 1)
                subtractClose(score, 1)
                subtractTotal(score, 2)
            }
            else -> {
                // Other proximities still count as a sighting: they add 2 to the total while
                // lowering far and close by 2.
                score.falseNegatives = 0
                addTotal(score, 2)
                subtractFar(score, 2)
                subtractClose(score, 2)
                recordFalseNegative(score)
            }
        }
    }
}
