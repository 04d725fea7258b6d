/*
 * Loads the native graphics path library once, when the class initializes.
 */
package nativelib

abstract class PathNativeLoader {
    companion object {
        init {
            // Throws UnsatisfiedLinkError if the library cannot be found or loaded.
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
