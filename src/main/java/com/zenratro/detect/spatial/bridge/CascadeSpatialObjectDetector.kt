package com.zenratro.detect.spatial.bridge

import androidx.annotation.Keep
import com.zenratro.detect.InitializeDetectorException
import com.zenratro.detect.Request
import com.zenratro.math.geometry.Vector2
import detector.BaseSpatialDetector
import detector.CascadeDetectorLibs
import spatial.analysis.AnalysisBuilder

/**
 * Holds its configuration in a property kept under the name "configuration", because the
 * member-name list passed to the native side looks that field up by name.
 */
internal class CascadeSpatialObjectDetector (
    analysisBuilder: AnalysisBuilder,
    @Keep private var configuration: Configuration
) : BaseSpatialDetector(analysisBuilder) {

    /**
     * The companion initializer runs once per class load, so the native libraries are loaded
     * before any external method on this class can be called.
     */
    companion object {
        init {
            // Load the native libraries backing this detector.
            CascadeDetectorLibs.nativeLibraries.forEach { System.loadLibrary(it) }
        }
    }

    /** Configuration object of the detector. */
    @Keep
    data class Configuration(val minDimensionFactor: Vector2,
                             val maxDimensionFactor: Vector2,
                             val scale: Double,
                             val neighbors: Int,
                             val cascadeFile: String,
                             val xTransformationFactor : Double,
                             val yTransformationFactor : Double,
                             val widthTransformationFactor : Double,
                             val heightTransformationFactor : Double)

    /**
     * Method responsible of initialise the native implementation of the detector.
     *
     * @throws [InitializeDetectorException] to when an error occurs initializing the detector.
     * @return true if the detector has been initialized.
     */
    override fun initialize(): Boolean {
        /**
         * A non-zero handle means bridgeInitialize already returned a native object, so a second
         * call is rejected rather than replacing and losing that reference.
         */
        if (nativeHandle != 0L) {
            throw IllegalStateException("This objectDetector has already been initialized.")
        }

        /**
         * Any failure while building the lists or in the native call, including
         * IllegalStateException from the lists, is rethrown wrapped as
         * InitializeDetectorException.
         */
        return try {
            // Base library names come first, then this class and Configuration, so the native side
            // can resolve both classes by their JVM names.
            val libraries = with(ArrayList<String>()) {
                addAll(getNativeLibraryNames())
                add(classToJvmName(CascadeSpatialObjectDetector::class))
                add(classToJvmName(Configuration::class))
                this
            }

            // The base member names are followed by the cascade fields in a fixed order that the
            // native lookup depends on.
            val memberNames = with(ArrayList<String>()) {
                addAll(getMemberNames())

                // "x" and "y" follow each Vector2 field name because they name the members read
                // from that vector, so "x", "y" appear twice on purpose.
                val cascadeMemberNames = arrayOf(
                    "configuration",
                    "cascadeFile",
                    "maxDimensionFactor", "x", "y",
                    "minDimensionFactor", "x", "y",
                    "neighbors",
                    "scale",
                    "xTransformationFactor",
                    "yTransformationFactor",
                    "widthTransformationFactor",
                    "heightTransformationFactor"
                )

                addAll(cascadeMemberNames)

                this
            }

            // Initialise the native implementation.
            nativeHandle = bridgeInitialize(
                libraries.toTypedArray(),
                memberNames.toTypedArray()
            )
            // Only reached when bridgeInitialize returns without throwing; the handle it returns
            // is stored as is.
            true
        } catch (exception: Exception) {
            throw InitializeDetectorException(exception)
        }
    }

    /**
     * External method used to initialise the native implementation.
     *
     * @param classTypes the list of class names to be found in JVM's ClassLoaders.
     * @param memberNames the list of members to search in classes.
     *
     * @return the native reference to the object created.
     */
    override external fun bridgeInitialize(
        classTypes: Array<String>,
        memberNames: Array<String>
    ): Long

    /**
     * External method used to release the native implementation.
     *
     * @param reference the native reference to the bridge object returned by bridgeInitialize.
     * @param classTypes the list of class names to be found in JVM's ClassLoaders.
     * @param memberNames the list of members to search in classes.
     */
    override external fun bridgeFinish(
        reference: Long,
        classTypes: Array<String>,
        memberNames: Array<String>
    ): Long

    /**
     * External method used to call internal native implementation.
     *
     * @param classTypes the list of class names to be found in JVM's ClassLoaders.
     * @param memberNames the list of members to search in classes.
     * @param reference the native reference to the bridge object returned by bridgeInitialize.
     * @param request the image information to be analysed.
     * @param result the final result container.
     */
    override external fun bridgeRequest(
        classTypes: Array<String>,
        memberNames: Array<String>,
        reference: Long,
        request: Request,
        result: IntermediateDetectionResult
    )
}
