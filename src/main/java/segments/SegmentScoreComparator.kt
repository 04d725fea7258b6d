/*
 * Orders landing configurations by ascending priority, so lower values are tried first.
 */
package segments

import app.config2.LandingConfiguration

class SegmentScoreComparator : Comparator<LandingConfiguration> {
    override fun compare(first: LandingConfiguration, second: LandingConfiguration) =
        compareValues(first.priority, second.priority)
}
