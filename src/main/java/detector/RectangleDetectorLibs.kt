package detector

/**
 * Contains the list of the native libraries used by the Rectangle Detector.
 */
object RectangleDetectorLibs {

    /** The native libraries to load. */
    @JvmField
    val nativeLibraries = arrayOf(
            "c++_shared",
            "opencv_world",
            "ImageAnalyzer",
            "RectangleDetector",
            "RectangleDetectorBridge"
    )
}
