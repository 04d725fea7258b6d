package com.zenratro.detect

import androidx.annotation.Keep

/**
 * Image analysis configuration.
 *
 * @param underExposureDetectionEnabled flag to enable under exposure detection
 * @param underExposureThreshold under exposure threshold
 * @param overExposureDetectionEnabled flag to enable over exposure detection
 * @param overExposureThreshold over exposure threshold
 * @param outOfFocusDetectionEnabled flag to enable out of focus detection
 * @param outOfFocusThreshold out of focus threshold
 * @param detectLightBlobs flag to detect light blobs
 * @param lightBlobMinArea light blob minimum area
 * @param lightBlobMaxArea light blob maximum area
 * @param lightBlobIntensity light blob intensity threshold
 * @param detectCameraFlash flag to enable camera flash detection
 * @param cameraFlashMinArea camera flash min area threshold
 * @param cameraFlashMaxArea camera flash max area threshold
 * @param cameraFlashIntensity camera flash intensity threshold
 */
@Suppress("unused")
@Keep
data class ImageAnalysis(
        val underExposureDetectionEnabled: Boolean = false,
        val underExposureThreshold: Int = 35,
        val overExposureDetectionEnabled: Boolean = false,
        val overExposureThreshold: Int = 230,
        val outOfFocusDetectionEnabled: Boolean = false,
        val outOfFocusThreshold: Double = 600.0,
        val detectLightBlobs: Boolean = false,
        val lightBlobMinArea: Double = 2500.0,
        val lightBlobMaxArea: Double = 250000.0,
        val lightBlobIntensity: Double = 245.0,
        val detectCameraFlash: Boolean = false,
        val cameraFlashMinArea: Double = 225.0,
        val cameraFlashMaxArea: Double = 90000.0,
        val cameraFlashIntensity: Double = 245.0) {

    /**
     * True when at least one of the five detection flags is set; the thresholds and areas are not
     * consulted, so changing only a threshold leaves this false. Computed once at construction
     * from the primary constructor values, and since it is declared in the class body it is left
     * out of equals, hashCode, toString and copy, but copy recomputes it from the new flags.
     */
    val isImageAnalysisEnabled = underExposureDetectionEnabled || overExposureDetectionEnabled || outOfFocusDetectionEnabled || detectLightBlobs || detectCameraFlash
}
