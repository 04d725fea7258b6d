/*
 * Base for scoring rules: each subclass implements evaluate to change a Score. It can use the
 * companion helpers, which take the step explicitly, and the member helpers that adjust single
 * counters. Every subtracting helper clamps its counter at zero, and addFar also caps far and
 * clears close.
 */
package scoring2

import kotlin.math.roundToInt

abstract class ScoreUpdater {

    abstract fun evaluate(score: Score)

    // update helper functions

    companion object {
        // A centered hit ends any run of consecutive misses and adds the weight, so only misses
        // that come back to back are ever charged against centered.
        fun onCenteredHit(step: ScoringStep<*>, score: Score) {
            val weight = score.weight
            score.centeredFalseNegatives = 0
            score.centered += weight
        }

        fun applyWeight(step: ScoringStep<*>, score: Score) {
            step.addTotal(score, score.weight)
        }

        fun applyClose(step: ScoringStep<*>, score: Score) {
            step.subtractClose(score, score.weight)
        }

        fun applyFar(step: ScoringStep<*>, score: Score) {
            step.subtractFar(score, score.weight)
        }

        fun decrementNotCentered(step: ScoringStep<*>, score: Score) {
            score.notCentered--
            if (score.notCentered < 0) {
                score.notCentered = 0
            }
        }
    }

    fun addTotal(score: Score, i: Int) {
        score.total += i
    }

    /**
     * A far reading breaks any close streak, and far is capped at requiredHits *
     * requiredHitsFarMultiplier after rounding; with the defaults that is 50 * 0.5 = 25.
     */
    fun addFar(score: Score, i: Int) {
        score.close = 0
        score.far += i
        val maxFar = (score.requiredHits * score.requiredHitsFarMultiplier).roundToInt()
        if (score.far > maxFar) {
            score.far = maxFar
        }
    }

    fun subtractTotal(score: Score, i: Int) {
        score.total -= i
        if (score.total < 0) {
            score.total = 0
        }
    }

    /**
     * Misses pile up until they exceed maxFalseNegatives, and then centered loses the whole run at
     * once. With 0, each miss costs 1 immediately; with 2, the third miss in a row costs 3 and
     * starts a new run.
     */
    fun recordFalseNegative(score: Score) {
        score.centeredFalseNegatives += 1
        if (score.centeredFalseNegatives >= score.maxFalseNegatives + 1) {
            score.centered -= score.centeredFalseNegatives
            if (score.centered < 0) {
                score.centered = 0
            }
            score.centeredFalseNegatives = 0
        }
    }

    fun subtractClose(score: Score, i: Int) {
        score.close -= i
        if (score.close < 0) {
            score.close = 0
        }
    }

    fun subtractFar(score: Score, i: Int) {
        score.far -= i
        if (score.far < 0) {
            score.far = 0
        }
    }
}
