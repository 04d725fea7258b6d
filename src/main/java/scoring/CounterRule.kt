/*
 * Counts evaluations without a valid rectangle. notFound rises by one on each miss and falls by
 * one on each hit, and never goes below zero.
 */
package scoring

import analysis.context.TimingState
import scoring2.Score
import scoring2.ScoringStep

class CounterRule: ScoringStep<TimingState>() {


    override fun evaluate(score: Score) {

        requireNotNull(context).apply {

            if (hasValidRectangle()) {
                score.notFound--
                if (score.notFound < 0) score.notFound = 0
            } else {
                score.notFound++
            }
        }
    }
}
