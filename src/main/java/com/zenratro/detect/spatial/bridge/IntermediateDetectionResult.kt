package com.zenratro.detect.spatial.bridge

import androidx.annotation.Keep
import com.zenratro.math.geometry.Rectangle

/** Intermediate result object used between the Kotlin implementation and the native one. */
@Keep
class IntermediateDetectionResult {
    /**
     * Candidates and the two rectangle lists are filled from the native side by the set methods
     * below.
     */
    val candidates: MutableList<Rectangle> = mutableListOf()
    /**
     * Exposure and focus values start at positive infinity until the native side sets them, so an
     * unset value stays distinguishable from zero.
     */
    var underExposureValue: Double = Double.POSITIVE_INFINITY
    var overExposureValue: Double = Double.POSITIVE_INFINITY
    var outOfFocusValue: Double = Double.POSITIVE_INFINITY
    val lightBlobs: MutableList<Rectangle> = mutableListOf()
    val cameraFlashes: MutableList<Rectangle> = mutableListOf()

    /**
     * Method to parse and set the raw data received from the native implementation.
     *
     * @param target target list to fill with the data.
     * @param result set of rectangles,
     */
    private fun parseResult(target: MutableList<Rectangle>, result: IntArray) {

        // Clearing first means each call replaces the list instead of adding to it.
        target.clear()

        val resultVectorLimit: Int = result.size - 1

        // The array is read in groups of four as one rectangle each: for an 8-value array, i takes
        // 0 and 4 and gives two rectangles. A length that is not a multiple of four throws an
        // index error on the last group.
        for (i in 0..resultVectorLimit step 4) {
            target.add(Rectangle((result[i + 0]),
                (result[i + 1]),
                (result[i + 2]),
                (result[i + 3])))
        }
    }

    fun putUnderExposureValue(value: Double) {
        this.underExposureValue = value
    }

    fun putOverExposureValue(value: Double) {
        this.overExposureValue = value
    }

    fun putOutOfFocusValue(value: Double) {
        this.outOfFocusValue = value
    }

    fun setLightBlobs(results: IntArray) {
        parseResult(this.lightBlobs, results)
    }

    fun setCameraFlashes(results: IntArray) {
        parseResult(this.cameraFlashes, results)
    }

    fun setCandidates(results: IntArray) {
        parseResult(this.candidates, results)
    }
}
