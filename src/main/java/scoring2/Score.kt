/*
 * Holds one scoring pass's tunable limits and its running counters. The counters start at zero;
 * ScoreUpdater's helpers raise and lower them, and every subtracting helper clamps its counter at
 * zero. The constructor clamps requiredHits up to minRequiredHits before requiredHitsThreshold is
 * derived from it. toString writes the counters and most of the limits on a single line.
 */
package scoring2

import kotlin.math.roundToInt

class Score(
        val maxFalseNegatives: Int = 0,
        val minRequiredHits: Int = 5,
        val requiredHitsMultiplier: Double = 0.2,
        val requiredHitsFarMultiplier: Double = 0.5,
        val weight: Int = 2,
        var extremelyFarThreshold: Int = 50,
        var farDistanceThreshold: Int = 50,
        var middleDistanceThreshold: Int = 50,
        var notCenteredThreshold: Int = 50,
        requiredHits: Int = 50,
        var veryCloseThreshold: Int = 50,
        /** The sequences' own limits (blurred, too far and undetected frames) that the detector factory sets; no step reads them. */
        val blurLimit: Int = 0,
        val tooFarLimit: Int = 0,
        val notDetectedLimit: Int = 0,
        /** The face analyses' window of frames, as their factory sets it; no step reads it. */
        val frameWindow: Int = 0
) {

    /**
     * Raises a too-small argument to the floor: requiredHits = 3 with minRequiredHits = 5 gives 5,
     * while larger values pass through unchanged.
     */
    var requiredHits = if (requiredHits < minRequiredHits) minRequiredHits else requiredHits

    /**
     * Weighted centered hits: onCenteredHit adds weight to it, and recordFalseNegative takes a run
     * of misses back off it, never below zero.
     */
    var centered = 0
    /**
     * Computed once, from the already clamped requiredHits, so it must stay declared after it
     * because Kotlin runs initializers in order; with the defaults it is 50 * 0.2 = 10, and later
     * writes to requiredHits leave it unchanged.
     */
    var requiredHitsThreshold = (this.requiredHits * requiredHitsMultiplier).roundToInt()
    var centeredFalseNegatives = 0
    var close = 0
    var falseNegatives = 0
    var far = 0
    var notCentered = 0
    var notFound = 0
    var total = 0
    var rectangleDetected = 0

    override fun toString(): String {
        return Score::class.java.name + "[" +
                "centered=" + centered +
                ", centeredFalseNegatives=" + centeredFalseNegatives +
                ", close=" + close +
                ", extremelyFarThreshold=" + extremelyFarThreshold +
                ", falseNegatives=" + falseNegatives +
                ", far=" + far +
                ", farDistanceThreshold=" + farDistanceThreshold +
                ", maxFalseNegatives=" + maxFalseNegatives +
                ", middleDistanceThreshold=" + middleDistanceThreshold +
                ", minRequiredHits=" + minRequiredHits +
                ", notCentered=" + notCentered +
                ", notCenteredThreshold=" + notCenteredThreshold +
                ", notFound=" + notFound +
                ", rectangleDetected=" + rectangleDetected +
                ", requiredHits=" + requiredHits +
                ", requiredHitsFarMultiplier=" + requiredHitsFarMultiplier +
                ", requiredHitsMultiplier=" + requiredHitsMultiplier +
                ", requiredHitsThreshold=" + requiredHitsThreshold +
                ", total=" + total +
                ", veryCloseThreshold=" + veryCloseThreshold +
                ", weight=" + weight +
                "]"
    }
}
