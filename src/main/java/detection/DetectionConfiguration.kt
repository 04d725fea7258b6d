package detection

import android.graphics.Bitmap

/**
 * Defaults describe a configuration with no cascade and no template, so only rectangle mode can
 * apply to it.
 */
data class DetectionConfiguration(

    val documentId: String? = null, // Document ID

    val template: Bitmap? = null, // Template

    val cascadeFile: String? = null, // Cascade XML
    val cascadePath: String? = null, // Cascade Path

    val pyramidRange: Int = 12, // Pyramid range
    val pyramidFactor: Double = 0.95, // Pyramid factor
    val isGray: Boolean = false, // Gray scale
    val roiFactor: Double = 0.15, // ROI factor
    val minimumFactor: Double = 2.0, // Minimum factor

    val thresholdArea: Int = 35, // Threshold area
    val previousMargin: Int = 2, // Previous margin

    val useRectangles: Boolean = true, // Use rectangles
    val scale: Double = 1.05, // Scale
    val minDivisorHeight: Double = 3.5, // Minimum height divisor
    val minDivisorWidth: Double = 3.5, // Minimum width divisor
    val maxDivisorHeight: Double = 1.0, // Maximum height divisor
    val maxDivisorWidth: Double = 1.0, // Maximum width divisor
    val neighbours: Int = 4, // Neighbours
    val minScore: Double = 0.43, // Minimum score

    /* XML CONFIG FACTORS */
    val xTransformationFactor: Double = 0.0, // X transformation factor
    val yTransformationFactor: Double = 0.0, // Y transformation factor
    val widthTransformationFactor: Double = 1.0, // Width transformation factor
    val heightTransformationFactor: Double = 1.0, // Height transformation factor

    /* TEMPLATE CONFIG FACTORS */
    val xTemplateTransformationFactor: Double = 0.0, // X transformation factor
    val yTemplateTransformationFactor: Double = 0.0, // Y transformation factor
    val widthTemplateTransformationFactor: Double = 1.0, // Width transformation factor
    val heightTemplateTransformationFactor: Double = 1.0, // Height transformation factor

    val skipDocumentId: Boolean = false // Keeps the stage from naming the document

) {

    // These flags are fixed at construction and decide which detection modes getSupportedTypes
    // offers.
    val hasCascadePath = cascadePath != null // Has cascade path ?
    val hasTemplate = template != null // Has template ?

    init {
        // Scale must be at least 1.0 so each step enlarges the search window; 1.05 grows it by
        // five percent per step.
        require(scale >= 1.0) { "The scale must not be lower than: 1.0" }
        // Each divisor must be at least 1.0; a divisor of 3.5 on a 700 pixel height gives a 200
        // pixel minimum.
        require(minDivisorHeight >= 1.0) { "The divisor must not be lower than: + 1.0" }
        require(minDivisorWidth >= 1.0) { "The divisor must not be lower than: + 1.0" }
        require(maxDivisorHeight >= 1.0) { "The divisor must not be lower than: + 1.0" }
        require(maxDivisorWidth >= 1.0) { "The divisor must not be lower than: + 1.0" }
        require(neighbours >= 0) { "The number of neighbours must not be lower than: 0" }
        require(minScore >= 0.0) { "The minimum score must not be lower than: 0" }
        // Offsets may not be negative, and width and height factors may not shrink below 1.0, so
        // transformed regions never get smaller.
        require(xTransformationFactor >= 0.0) { "X transformation factor must not be lower than 0.0" }
        require(yTransformationFactor >= 0.0) { "Y transformation factor must not be lower than 0.0" }
        require(widthTransformationFactor >= 1.0) { "Width transformation factor must not be lower than 1.0" }
        require(heightTransformationFactor >= 1.0) { "Height transformation factor must not be lower than 1.0" }
        require(xTemplateTransformationFactor >= 0.0) { "X transformation factor must not be lower than 0.0" }
        require(yTemplateTransformationFactor >= 0.0) { "Y transformation factor must not be lower than 0.0" }
        require(widthTemplateTransformationFactor >= 1.0) { "Width transformation factor must not be lower than 1.0" }
        require(heightTemplateTransformationFactor >= 1.0) { "Height transformation factor must not be lower than 1.0" }
    }

    /**
     * Get the supported types.
     *
     * @param withRectangle Indicates whether rectangle mode is supported.
     * @return The supported types.
     */
    fun getSupportedTypes(withRectangle: Boolean): ArrayList<DetectionMode> = ArrayList<DetectionMode>()
        .apply {
            // Modes are added in a fixed order, XML then TEMPLATE then RECTANGLE; an empty list
            // means no mode is available.
            if (hasCascadePath) add(DetectionMode.XML)
            if (hasTemplate) add(DetectionMode.TEMPLATE)
            if (withRectangle) add(DetectionMode.RECTANGLE)
        }

    // The template is printed through its own toString, so the output shows a Bitmap reference,
    // not its pixels.
    override fun toString(): String =
        "${DetectionConfiguration::class.qualifiedName}[documentId=$documentId, template=$template, " +
            "cascadeFile=$cascadeFile, cascadePath=$cascadePath, pyramidRange=$pyramidRange, " +
            "pyramidFactor=$pyramidFactor, isGray=$isGray, roiFactor=$roiFactor, minimumFactor=$minimumFactor, " +
            "thresholdArea=$thresholdArea, previousMargin=$previousMargin, rectangles=$useRectangles, " +
            "scale=$scale, minDivisorHeight=$minDivisorHeight, minDivisorWidth=$minDivisorWidth, " +
            "maxDivisorHeight=$maxDivisorHeight, maxDivisorWidth=$maxDivisorWidth, neighbours=$neighbours, " +
            "minScore=$minScore, xTransformationFactor=$xTransformationFactor, " +
            "yTransformationFactor=$yTransformationFactor, widthTransformationFactor=$widthTransformationFactor, " +
            "heightTransformationFactor=$heightTransformationFactor, " +
            "xTemplateTransformationFactor=$xTemplateTransformationFactor, " +
            "yTemplateTransformationFactor=$yTemplateTransformationFactor, " +
            "widthTemplateTransformationFactor=$widthTemplateTransformationFactor, " +
            "heightTemplateTransformationFactor=$heightTemplateTransformationFactor]"
}
