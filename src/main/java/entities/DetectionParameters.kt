/*
 * Holds the tuning values for one detection run as a single immutable, serializable record and
 * rejects out-of-range values as soon as it is built. Each field has a short serial key, which
 * keeps encoded forms compact, and a default that is used when that key is absent from the input.
 * The decoder builds the object through the constructor, so the checks in init apply to decoded
 * input as well as to direct construction.
 */
package entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name fixes the type identifier written to encoded data, so renaming the
 * Kotlin class does not change it.
 */
@Serializable
@SerialName("com.zenratro.lib.entities.resources.DetectionParameters")
data class DetectionParameters(
    @SerialName("i") val documentId: String? = null,
    @SerialName("tn") val templateName: String? = null,
    @SerialName("cn") val cascadeName: String? = null,
    @SerialName("pr") val pyramidRange: Int = 12,
    @SerialName("pf") val pyramidFactor: Double = 0.95,
    @SerialName("ig") val isGray: Boolean = false,
    @SerialName("rf") val roiFactor: Double = 0.15,
    @SerialName("mfit") val minFactorImgTemplate: Double = 2.0,
    @SerialName("ta") val thresholdArea: Int = 35,
    @SerialName("pm") val prevMargin: Int = 2,
    @SerialName("r") val rectangles: Boolean = true,
    @SerialName("s") val scale: Double = 1.05,
    @SerialName("mdh") val minDivisorHeight: Double = 1.0,
    @SerialName("mdw") val minDivisorWidth: Double = 1.0,
    @SerialName("mds") val minDivisorSize: Double = 1.0,
    @SerialName("mdhv") val minDivisorHeightVideo: Double = 1.0,
    @SerialName("mdwv") val minDivisorWidthVideo: Double = 1.0,
    @SerialName("n") val neighbours: Int = 4,
    @SerialName("ms") val minScore: Double = 0.43,
    @SerialName("xtfx") val xTransformFactorXml: Double = 0.0,
    @SerialName("ytfy") val yTransformFactorXml: Double = 0.0,
    @SerialName("wtfw") val widthTransformFactorXml: Double = 1.0,
    @SerialName("htfh") val heightTransformFactorXml: Double = 1.0,
    @SerialName("xtft") val xTransformFactorTemplate: Double = 0.0,
    @SerialName("ytft") val yTransformFactorTemplate: Double = 0.0,
    @SerialName("wtft") val widthTransformFactorTemplate: Double = 1.0,
    @SerialName("htft") val heightTransformFactorTemplate: Double = 1.0,
) {
    // Each require throws IllegalArgumentException with its own message at the first rule that
    // fails. For example, scale = 0.9 fails here, while the default of 1.05 passes. Fields such as
    // pyramidRange, pyramidFactor, roiFactor and thresholdArea have no check.
    init {
        require(scale >= 1.0) { "The scale must not be lower than 1.0" }
        require(minDivisorHeight >= 1) { "The divisor height must not be lower than 1.0" }
        require(minDivisorWidth >= 1) { "The divisor width must not be lower than 1.0" }
        require(minDivisorSize >= 1) { "The divisor size must not be lower than 1.0" }
        require(minDivisorHeightVideo >= 1) { "The divisor height for video must not be lower than 1.0" }
        require(minDivisorWidthVideo >= 1) { "The divisor width for video must not be lower than 1.0" }
        // Zero neighbours is accepted, and only negative counts are rejected.
        require(neighbours >= 0) { "The number of neighbours must not be lower than 0" }
        require(minScore >= 0) { "The minimum score must not be lower than 0" }
        // The position factors may be 0.0, while the width and height factors have a floor of 1.0,
        // which equals their defaults.
        require(xTransformFactorXml >= 0) { "XML X transformation factor must not be lower than 0.0" }
        require(yTransformFactorXml >= 0) { "XML Y transformation factor must not be lower than 0.0" }
        require(widthTransformFactorXml >= 1.0) { "XML width transform factor must not be lower than 1.0" }
        require(heightTransformFactorXml >= 1.0) { "XML height transform factor must not be lower than 1.0" }
        require(xTransformFactorTemplate >= 0) { "X transformation factor must not be lower than 0.0" }
        require(yTransformFactorTemplate >= 0) { "Y transformation factor must not be lower than 0.0" }
        require(widthTransformFactorTemplate >= 1.0) { "Width transformation factor must not be lower than 1.0" }
        require(heightTransformFactorTemplate >= 1.0) { "Height transformation factor must not be lower than 1.0" }
    }
}
