/*
 * Adjusts a Score on each evaluate call from the viewport proximity held in the detection context.
 * Every branch except NOT_FOUND clears the miss streak and applies the weight before moving the
 * far and close counters. NOT_FOUND instead grows the miss streak and, once it passes
 * maxFalseNegatives, takes the streak out of the total. evaluate expects context to be set first,
 * otherwise requireNotNull throws IllegalArgumentException.
 */
package app.proximity

import analysis.context.DetectionState
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition
import scoring2.Score
import scoring2.ScoreUpdater
import scoring2.ScoringStep

class ProximityScorerOne : ScoringStep<DetectionState>() {

    override fun evaluate(score: Score) {
        val context = requireNotNull(context)
        val proximity = context.viewportProximity
        when (proximity) {
            VDConstantDefinition.TemplateProximity.CENTERED -> {
                // CENTERED is the only branch that calls decrementNotCentered, while the
                // off-centre branches raise notCentered by two.
                score.falseNegatives = 0
                ScoreUpdater.applyWeight(this, score)
                ScoreUpdater.onCenteredHit(this, score)
                ScoreUpdater.applyFar(this, score)
                ScoreUpdater.applyClose(this, score)
                ScoreUpdater.decrementNotCentered(this, score)
            }
            VDConstantDefinition.TemplateProximity.EXTREMELY_CLOSE -> {
                score.falseNegatives = 0
                ScoreUpdater.applyWeight(this, score)
                score.far = 0
                // close is capped at requiredHits: with requiredHits 5, close 4 becomes 5 and
                // close 5 stays 5.
                score.close = (score.close + 1).coerceAtMost(score.requiredHits)
                score.notCentered = score.notCentered + 2
                ScoreUpdater.applyFar(this, score)
                recordFalseNegative(score)
            }
            VDConstantDefinition.TemplateProximity.EXTREMELY_FAR -> {
                score.falseNegatives = 0
                ScoreUpdater.applyWeight(this, score)
                addFar(score, 1)
                score.notCentered = score.notCentered + 2
                ScoreUpdater.applyClose(this, score)
                recordFalseNegative(score)
            }
            VDConstantDefinition.TemplateProximity.NOT_FOUND -> {
                recordFalseNegative(score)
                // Once the misses exceed maxFalseNegatives, subtract them from the total and restart counting
                score.falseNegatives = score.falseNegatives + 1
                // With maxFalseNegatives 3 the streak runs 1, 2, 3, 4; at 4 the total loses 4 and
                // the streak restarts at 0.
                if (score.falseNegatives >= score.maxFalseNegatives + 1) {
                    subtractTotal(score, score.falseNegatives)
                    score.falseNegatives = 0
                }
                subtractFar(score, 1)
                subtractClose(score, 1)
            }
            else -> {
                // Any other proximity still counts as a sighting, but it lowers both far and close
                // by one.
                score.falseNegatives = 0
                ScoreUpdater.applyWeight(this, score)
                subtractFar(score, 1)
                score.notCentered = score.notCentered + 2
                subtractClose(score, 1)
                recordFalseNegative(score)
            }
        }
    }
}
