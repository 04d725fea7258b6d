/*
 * Holds the area-change and distance-to-focus-point measurements for one detection, in absolute
 * and relative form, with both a scalar and a 2D vector distance. The init block rejects NaN and
 * infinite values in the four Double fields, so a constructor call with any such value throws
 * IllegalArgumentException. EMPTY supplies an all-zero instance.
 */
package com.zenratro.detect.spatial

import androidx.annotation.Keep
import com.zenratro.math.geometry.Vector2

@Keep
class GeometricAnalysis(
    val absoluteAreaDelta: Double,
    val absoluteDistanceToFocusPoint1D: Double,
    val absoluteDistanceToFocusPoint2D: Vector2,
    val relativeAreaDelta: Double,
    val relativeDistanceToFocusPoint1D: Double,
    val relativeDistanceToFocusPoint2D: Vector2,
) {
    companion object {
        /**
         * Checked with `in` on a List<Double>, which compares boxed values by equals, so NaN is
         * matched too even though NaN == NaN is false for primitives.
         */
        private val excludedValues: List<Double> = listOf(
            Double.NaN,
            Double.NEGATIVE_INFINITY,
            Double.POSITIVE_INFINITY,
        )

        /**
         * All-zero measurements with zero vectors; they pass the init checks.
         */
        @JvmStatic
        val EMPTY = GeometricAnalysis(
            0.0,
            0.0,
            Vector2.ZERO,
            0.0,
            0.0,
            Vector2.ZERO,
        )
    }

    init {
        require(absoluteAreaDelta !in excludedValues) {
            "Invalid value for absoluteAreaDelta: \"$absoluteAreaDelta\""
        }

        require(absoluteDistanceToFocusPoint1D !in excludedValues) {
            "Invalid value for absoluteDistanceToFocusPoint1D: \"$absoluteDistanceToFocusPoint1D\""
        }

        require(relativeAreaDelta !in excludedValues) {
            "Invalid value for relativeAreaDelta: \"$relativeAreaDelta\""
        }

        require(relativeDistanceToFocusPoint1D !in excludedValues) {
            "Invalid value for relativeDistanceToFocusPoint1D: \"$relativeDistanceToFocusPoint1D\""
        }
    }
}
