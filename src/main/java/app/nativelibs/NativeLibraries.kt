/*
 * Lists native library names in one array, exposed as a Java static field.
 */
package app.nativelibs

object NativeLibraries {

    @JvmField
    val libraryNames: Array<String> = arrayOf(
        "c++_shared",
        "opencv_world",
        "ImageUtilsBridge"
    )
}
