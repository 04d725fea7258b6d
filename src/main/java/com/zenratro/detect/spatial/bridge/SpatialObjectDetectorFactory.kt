package com.zenratro.detect.spatial.bridge

import android.content.Context
import androidx.annotation.Keep
import com.zenratro.detect.spatial.SpatialObjectDetector
import detection.DetectionConfiguration

/**  Interface imposed to Detect component by implementing applications. */
@Keep
interface SpatialObjectDetectorFactory {
    /**
     * Allows the Detect component to inject dependencies properly.
     *
     * @param context Android context.
     * @param configuration custom configuration of the detector.
     * @return [SpatialObjectDetector] instance.
     */
    fun createTemplateSpatialObjectDetector(context: Context?,
                                            configuration: DetectionConfiguration?)
                                                : SpatialObjectDetector

    /**
     * Allows the Detect component to inject dependencies properly.
     *
     * @param context Android context.
     * @param configuration custom configuration of the detector.
     * @return [SpatialObjectDetector] instance.
     */
    fun createPassportSpatialObjectDetector(context: Context?,
                                            configuration: DetectionConfiguration?)
                                                : SpatialObjectDetector

    /**
     * Allows the Detect component to inject dependencies properly.
     *
     * @param context Android context.
     * @param configuration custom configuration of the detector.
     * @return [SpatialObjectDetector] instance.
     */
    fun createCascadeSpatialObjectDetector(context: Context?,
                                           configuration: DetectionConfiguration?
    ): SpatialObjectDetector

    /**
     * Allows the Detect component to inject dependencies properly.
     *
     * @param context Android context.
     * @param configuration custom configuration of the detector.
     * @return [SpatialObjectDetector] instance.
     */
    fun createRectangleSpatialObjectDetector(context: Context?,
                                             configuration: DetectionConfiguration?
    ): SpatialObjectDetector
}
