package detector

/**
 * Contains the list of the native libraries used by the Passport Detector.
 */
object PassportDetectorLibs {

    /** The native libraries to load. */
    @JvmField
    val nativeLibraries = arrayOf(
            "c++_shared",
            "opencv_world",
            "ImageAnalyzer",
            "PassportDetector",
            "PassportDetectorBridge"
    )
}
