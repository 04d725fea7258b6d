package detector

/**
 * Contains the list of the native libraries used by the Cascade Detector.
 */
object CascadeDetectorLibs {

    /** The native libraries to load. */
    @JvmField
    val nativeLibraries = arrayOf(
            "c++_shared",
            "opencv_world",
            "ImageAnalyzer",
            "CascadeDetector",
            "CascadeDetectorBridge"
    )
}
