/*
 * Builds detection configurations for one capture side from documents read out of a blocking
 * resources database, and picks the video-specific minimum divisors when the capture type is
 * video. Each identifier is looked up on its own. A known document yields a configuration filled
 * from that side's detection parameters, with template and cascade content loaded by name. An
 * unknown identifier yields default settings carrying only that identifier. getConfigurations
 * wraps the per-identifier results in a ConfigurationSet keyed by identifier.
 */
package detection

import com.zenratro.resource.AndroidResourcesUtil
import com.zenratro.resource.database.IBlockingResourcesDatabase
import com.zenratro.vdlibraryimageprocessing.CaptureType
import entities.CaptureSide

class DocumentConfigurationProvider(private val type: CaptureType, private val side: CaptureSide,
                                    private val resourcesDatabase: IBlockingResourcesDatabase
) : ConfigurationProvider {

    /**
     * associateWith keeps the last entry for a duplicate identifier, and each listed identifier
     * triggers its own database lookup.
     */
    override fun getConfigurations(identifiers: List<String>): ConfigurationSet =
        identifiers.associateWith { side.buildConfiguration(it) }.let(::ConfigurationSet)

    override fun get(): DetectionConfiguration =
        TODO()

    override fun get(identifier: String): DetectionConfiguration =
        side.buildConfiguration(identifier)

    private fun CaptureSide.buildConfiguration(identifier: String): DetectionConfiguration {
        val document = resourcesDatabase.getDocumentById(identifier)

        return if (document != null) {
            // Throws IllegalArgumentException if the document lacks the chosen side or that side
            // lacks detection parameters.
            val captureParameters = requireNotNull(when (this) {
                CaptureSide.FRONT -> document.front
                CaptureSide.BACK -> document.back
            }).detectionParameters
            requireNotNull(captureParameters)
            // maxDivisorHeight and maxDivisorWidth are not mapped, so they keep the default 1.0;
            // the DetectionConfiguration init checks can still throw for stored values such as a
            // scale below 1.0.
            DetectionConfiguration(
                documentId = document.id,
                template = captureParameters.templateName?.let { templateName ->
                    AndroidResourcesUtil.bytesToBitmap(resourcesDatabase.getTemplateBytes(templateName))
                },
                cascadeFile = captureParameters.cascadeName?.let { cascadeName ->
                    AndroidResourcesUtil.bytesToString(resourcesDatabase.getCascadeBytes(cascadeName))
                },
                cascadePath = captureParameters.cascadeName,
                pyramidRange = captureParameters.pyramidRange,
                pyramidFactor = captureParameters.pyramidFactor,
                isGray = captureParameters.isGray,
                roiFactor = captureParameters.roiFactor,
                minimumFactor = captureParameters.minFactorImgTemplate,
                thresholdArea = captureParameters.thresholdArea,
                previousMargin = captureParameters.prevMargin,
                useRectangles = captureParameters.rectangles,
                scale = captureParameters.scale,
                // Video captures use their own minimum divisors
                minDivisorHeight = if (type == CaptureType.VIDEO) captureParameters.minDivisorHeightVideo else captureParameters.minDivisorHeight,
                minDivisorWidth = if (type == CaptureType.VIDEO) captureParameters.minDivisorWidthVideo else captureParameters.minDivisorWidth,
                neighbours = captureParameters.neighbours,
                minScore = captureParameters.minScore,
                xTransformationFactor = captureParameters.xTransformFactorXml,
                yTransformationFactor = captureParameters.yTransformFactorXml,
                widthTransformationFactor = captureParameters.widthTransformFactorXml,
                heightTransformationFactor = captureParameters.heightTransformFactorXml,
                xTemplateTransformationFactor = captureParameters.xTransformFactorTemplate,
                yTemplateTransformationFactor = captureParameters.yTransformFactorTemplate,
                widthTemplateTransformationFactor = captureParameters.widthTransformFactorTemplate,
                heightTemplateTransformationFactor = captureParameters.heightTransformFactorTemplate
            )
        } else {
            // With no template or cascade, hasTemplate and hasCascadePath are both false, and
            // useRectangles keeps its default true.
            DetectionConfiguration(
                documentId = identifier
            )
        }
    }
}
