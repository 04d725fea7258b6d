/*
 * Builds the native-backed spatial detectors from a DetectionConfiguration, handing every detector
 * it creates the same AnalysisBuilder given at construction. The template and cascade paths
 * validate the configuration and copy its fields into that detector's own Configuration, throwing
 * IllegalArgumentException when required data is null or empty. The passport and rectangle paths
 * read neither argument. No method here uses the Android context.
 */
package com.zenratro.detect.spatial.bridge

import android.content.Context
import androidx.annotation.Keep
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.graphics.Frame
import com.zenratro.math.geometry.Vector2
import detection.DetectionConfiguration
import spatial.analysis.AnalysisBuilder
import spatial.analysis.ReferenceAnalysisBuilder

@Keep
internal class DefaultSpatialObjectDetectorFactory(
    val geometricAnalysisBuilder: AnalysisBuilder = ReferenceAnalysisBuilder()
) : SpatialObjectDetectorFactory {

    override fun createTemplateSpatialObjectDetector(context: Context?,
                                                     configuration: DetectionConfiguration?):
            SpatialObjectDetector {

        // requireNotNull throws IllegalArgumentException with this message, the same exception
        // type as the later checks, so callers handle one type.
        val detectionConfiguration = requireNotNull(configuration) {
            "The configuration parameter is required."
        }

        // The arguments are positional, so their order must follow the constructor's parameter
        // order.
        val templateConfiguration = TemplateSpatialObjectDetector.Configuration(
            detectionConfiguration.isGray,
            detectionConfiguration.minimumFactor,
            detectionConfiguration.pyramidFactor,
            detectionConfiguration.roiFactor,
            detectionConfiguration.minScore,
            detectionConfiguration.previousMargin,
            detectionConfiguration.pyramidRange,
            detectionConfiguration.thresholdArea,
            detectionConfiguration.xTemplateTransformationFactor,
            detectionConfiguration.yTemplateTransformationFactor,
            detectionConfiguration.widthTemplateTransformationFactor,
            detectionConfiguration.heightTemplateTransformationFactor)

        // A null template throws before Frame.createRgb is called, and the message names the
        // documentId.
        val template = Frame.createRgb(detectionConfiguration.template ?: run {
            throw IllegalArgumentException(
                "The template parameter can't be null for document \"" +
                        "${detectionConfiguration.documentId}\"."
            )
        })

        // Guards the value returned by Frame.createRgb itself, separately from the null source
        // template checked above.
        if (template == null) {
            throw IllegalArgumentException(
                "The Template parameter can't be null.")
        }

        return TemplateSpatialObjectDetector(
            geometricAnalysisBuilder, templateConfiguration, template)
    }

    /**
     * Builds the detector without checking the configuration, so a null configuration is accepted
     * here.
     */
    override fun createPassportSpatialObjectDetector(context: Context?,
                                                     configuration: DetectionConfiguration?
    ): SpatialObjectDetector {
        return PassportSpatialObjectDetector(geometricAnalysisBuilder)
    }

    override fun createCascadeSpatialObjectDetector(context: Context?,
                                                    configuration: DetectionConfiguration?
    ): SpatialObjectDetector {
        val detectionConfiguration = requireNotNull(configuration) {
            "The configuration parameter is required."
        }

        // A configuration without a cascade path is rejected before the cascade file is read.
        if (!detectionConfiguration.hasCascadePath) {
            throw IllegalArgumentException("The configuration of document \"" +
                    "${detectionConfiguration.documentId}\" does not support a cascade detector.")
        }

        // A null cascadeFile and an empty one give different messages; the empty case reports
        // cascadePath instead of documentId.
        val cascadeFile = detectionConfiguration.cascadeFile ?: run {
            throw IllegalArgumentException(
                "The cascadeFile parameter can't be null for document \"" +
                        "${detectionConfiguration.documentId}\".")
        }

        if (cascadeFile.isEmpty()) {
            throw IllegalArgumentException("Cascade file ${detectionConfiguration.cascadePath} " +
                    "has no contents.")
        }

        // Each divisor pair becomes a Vector2 with width as x and height as y. The native side
        // reads these through the member names "minDimensionFactor", "maxDimensionFactor", "x" and
        // "y", so renaming these fields breaks that lookup.
        val cascadeConfiguration = CascadeSpatialObjectDetector.Configuration(
            Vector2(
                detectionConfiguration.minDivisorWidth,
                detectionConfiguration.minDivisorHeight),
            Vector2(
                detectionConfiguration.maxDivisorWidth,
                detectionConfiguration.maxDivisorHeight),
            detectionConfiguration.scale,
            detectionConfiguration.neighbours,
            cascadeFile,
            detectionConfiguration.xTransformationFactor,
            detectionConfiguration.yTransformationFactor,
            detectionConfiguration.widthTransformationFactor,
            detectionConfiguration.heightTransformationFactor
        )

        return CascadeSpatialObjectDetector(geometricAnalysisBuilder, cascadeConfiguration)
    }

    /**
     * Like the passport path, this returns a new detector for every call and reads neither the
     * context nor the configuration.
     */
    override fun createRectangleSpatialObjectDetector(context: Context?,
                                                      configuration: DetectionConfiguration?
    ): SpatialObjectDetector {
        return RectangleSpatialObjectDetector(geometricAnalysisBuilder)
    }
}
