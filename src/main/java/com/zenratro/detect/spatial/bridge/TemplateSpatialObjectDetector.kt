package com.zenratro.detect.spatial.bridge

import androidx.annotation.Keep
import spatial.analysis.AnalysisBuilder
import com.zenratro.detect.InitializeDetectorException
import com.zenratro.detect.Request
import com.zenratro.graphics.Frame
import detector.BaseSpatialDetector
import detector.TemplateDetectorLibs

/**
 * Implements the template spatial object detector in Kotlin—a class that interfaces the underlying native code.
 *
 * @param analysisBuilder The builder used to initialize it.
 * @param configuration The configuration to use when searching for the template object.
 * @param template The template frame that will be used during the search.
 */
internal class TemplateSpatialObjectDetector(analysisBuilder: AnalysisBuilder,
                                    @field:Keep private var configuration: Configuration,
                                    @field:Keep private var template: Frame) : BaseSpatialDetector(
	analysisBuilder) {

	/**
	 * Defines the configuration needed to search for the template object.
	 *
	 * @property isGray Whether to convert to gray scale image or not.
	 * @property minimumFactor The minimum factor value to consider for the search.
	 * @property pyramidFactor The factor by which the image pyramid will be converted.
	 * @property roiFactor The factor which ROI candidates will be aggregated around.
	 * @property thresholdMaximumValue The threshold maximum value used to consider the best candidates.
	 * @property previousMargin The margin to aggregate previously detected regions.
	 * @property pyramidRange The number of pyramid levels that will be used for the search.
	 * @property thresholdArea The minimum ROI factor area.
	 * @property xTransformationFactor The x dimension transformation factor.
	 * @property yTransformationFactor The y dimension transformation factor.
	 * @property widthTransformationFactor The width dimension transformation factor.
	 * @property heightTransformationFactor The height dimension transformation factor.
	 */
	@Keep
	data class Configuration(

		var isGray: Boolean = true,

		var minimumFactor: Double = 2.toDouble(),

		var pyramidFactor: Double = 0.95.toDouble(),

		var roiFactor: Double = 0.15.toDouble(),

		var thresholdMaximumValue: Double = 1.toDouble(),

		var previousMargin: Int = 2,

		var pyramidRange: Int = 12,

		var thresholdArea: Int = 35,

		var xTransformationFactor: Double = 0.0,

		var yTransformationFactor: Double = 0.0,

		var widthTransformationFactor: Double = 1.0,

		var heightTransformationFactor: Double = 1.0) {

		/**
		 * Validated only at construction; later assignments to these var properties skip these
		 * checks.
		 */
		init {
			require(minimumFactor > 0) { "The minimum factor must not be lower than: 0" }
			require(pyramidFactor > 0) { "The pyramid factor must not be lower than: + 0" }
			require(roiFactor > 0) { "The roi factor must not be lower than: + 0" }
			require(thresholdMaximumValue > 0) { "The threshold maximum value of neighbours must not be lower than: 0" }
			require(previousMargin > 0) { "The previous margin score must not be lower than: 0" }
			// At least two pyramid levels are required, so the default of 12 passes and 1 is
			// rejected.
			require(pyramidRange > 1) { "The pyramid range score must not be lower than: 1" }
			require(thresholdArea > 0) { "The threshold area score must not be lower than: 0" }
		}
	}

	/**
	 * Loading happens once per class, before any external bridge method can be called.
	 */
	companion object {
		init {
			// Loads the native libraries backing the bridge methods.
			val libraryNames = TemplateDetectorLibs.nativeLibraries
			// Only the first five entries of libraryNames are loaded; fewer than five throws on
			// the missing index and more are ignored.
			for (index in 0 until 5) {
				System.loadLibrary(libraryNames[index])
			}
		}
	}

	external override fun bridgeInitialize(classTypes: Array<String>, memberNames: Array<String>): Long

	external override fun bridgeFinish(reference: Long, classTypes: Array<String>, memberNames: Array<String>): Long

	external override fun bridgeRequest(classTypes: Array<String>, memberNames: Array<String>, reference: Long,
	                                    request: Request, result: IntermediateDetectionResult)

	override fun initialize(): Boolean {

		// A nonzero handle means native state already exists; a second call would replace it
		// without finishing the first.
		check(nativeHandle == 0L) { "This objectDetector has already been initialized." }

		try {

			val detectorClassName = BaseSpatialDetector.classToJvmName(TemplateSpatialObjectDetector::class)
			val configurationClassName = BaseSpatialDetector.classToJvmName(Configuration::class)

			// Order matters: the base library names come first, then this detector's class, then
			// its configuration class.
			val classTypes = mutableListOf<String>().apply {
				addAll(BaseSpatialDetector.getNativeLibraryNames())
				add(detectorClassName)
				add(configurationClassName)
			}

			val memberNames = mutableListOf<String>().apply {

				addAll(BaseSpatialDetector.getMemberNames())

				// These names are resolved by the native side as fields of the configuration and
				// template, so renaming any listed Kotlin property (kept by @Keep) must be
				// mirrored here or initialization throws.
				addAll(arrayOf("configuration", "minimumFactor", "roiFactor", "pyramidFactor", "pyramidRange", "previousMargin",
				               "thresholdArea", "thresholdMaximumValue", "xTransformationFactor", "yTransformationFactor",
				               "widthTransformationFactor", "heightTransformationFactor", "template", "encoding", "code",
				               "data", "dimensions", "width", "height", "orientation"))
			}

			nativeHandle = bridgeInitialize(classTypes.toTypedArray(),
			                                memberNames.toTypedArray())
		}

		catch (exception: Exception) {
			// Any failure, including a failed lookup of a class or member, surfaces as
			// InitializeDetectorException, and nativeHandle keeps its previous value.
			throw InitializeDetectorException(exception)
		}

		// Failure is reported by exception, so a normal return is always true.
		return true
	}
}
