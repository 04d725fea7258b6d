package detector

/**
 * Contains the list of the native libraries used by the Template Detector.
 */
object TemplateDetectorLibs {

    /** The native libraries to load. */
    @JvmField
    val nativeLibraries = arrayOf(
            "c++_shared",
            "opencv_world",
            "ImageAnalyzer",
            "TemplateDetector",
            "TemplateDetectorBridge"
    )
}
