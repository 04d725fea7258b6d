package com.zenratro.detect.spatial.bridge

import com.zenratro.detect.Request
import detector.BaseSpatialDetector
import detector.PassportDetectorLibs
import spatial.analysis.AnalysisBuilder

/** A Passport Detector backed by a native implementation. */
internal class PassportSpatialObjectDetector (analysisBuilder: AnalysisBuilder):
    BaseSpatialDetector(analysisBuilder) {

    /**
     * The passport native libraries are loaded once, when this class is first used, before any
     * external call.
     */
    companion object {
        init {
            // Load the native libraries backing this detector.
            PassportDetectorLibs.nativeLibraries.forEach { System.loadLibrary(it) }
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
    override external fun bridgeInitialize(classTypes: Array<String>,
                                               memberNames: Array<String>): Long

    /**
     * External method used to release the native implementation.
     *
     * @param reference the native reference to the bridge object returned by bridgeInitialize.
     * @param classTypes the list of class names to be found in JVM's ClassLoaders.
     * @param memberNames the list of members to search in classes.
     */
    override external fun bridgeFinish(reference: Long,
                                           classTypes: Array<String>,
                                           memberNames: Array<String>): Long

    /**
     * Native entry point for one analysis: it reads the request through the given handle and
     * writes its output into result.
     */
    override external fun bridgeRequest(classTypes: Array<String>,
                                            memberNames: Array<String>,
                                            reference: Long,
                                            request: Request,
                                            result: IntermediateDetectionResult)


}
