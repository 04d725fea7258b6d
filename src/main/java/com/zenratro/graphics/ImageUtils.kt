/*
 * Native image routines that work on ByteBuffers, plus Kotlin helpers that size those buffers for
 * a pixel format. The companion's init runs when the class is first initialised, so the native
 * libraries are loaded before any instance can call an external method. The size helpers accept
 * raw width and height, a Bitmap, a Dimension or a CaptureResolution. All of them delegate to the
 * three width-and-height versions.
 */
package com.zenratro.graphics

import android.graphics.Bitmap

import androidx.annotation.Keep

import app.camera.resolution.CaptureResolution

import java.nio.ByteBuffer

import app.nativelibs.NativeLibraries

/** Utilities for handling images */
@Keep
class ImageUtils {
    /**
     * The flip and rotate calls take a single buffer with its width and height. The other routines
     * read src and write into a separate dst buffer.
     */
    external fun flipX(data: ByteBuffer, width: Int, height: Int)
    external fun flipY(data: ByteBuffer, width: Int, height: Int)
    external fun flip(data: ByteBuffer, width: Int, height: Int)
    external fun rotateUp(data: ByteBuffer, width: Int, height: Int, rotation: Int)
    external fun crop(src: ByteBuffer, dst: ByteBuffer, width: Int, height: Int, x: Int, y: Int, newWidth: Int, newHeight: Int)
    external fun scaleTo(src: ByteBuffer, dst: ByteBuffer, width: Int, height: Int, scaleWidth: Int, scaleHeight: Int)
    external fun convertYuvToBgra(src: ByteBuffer, dst: ByteBuffer, width: Int, height: Int)

    external fun convertBgraToGrayscale(src: ByteBuffer, dst: ByteBuffer, width: Int, height: Int)

    external fun convertRgbaToGrayscale(
        fromBuffer: ByteBuffer,
        toBuffer: ByteBuffer,
        width: Int,
        height: Int
    )

    external fun decompressJpeg(
        src: ByteBuffer,
        dst: ByteBuffer,
        width: Int,
        height: Int
    )

    external fun compressJpeg(
        src: ByteBuffer,
        dst: ByteBuffer,
        width: Int,
        height: Int
    ): Int

    external fun convertRgbaToYuv(
        fromBuffer: ByteBuffer,
        toBuffer: ByteBuffer,
        width: Int,
        height: Int
    )
    external fun convertBgraToRgba(
        src: ByteBuffer,
        dst: ByteBuffer,
        width: Int,
        height: Int
    )

    @Keep
    companion object {
        init {
            // Loads the first three native libraries of the list
            val libraryNames = NativeLibraries.libraryNames
            // Indexes 0, 1 and 2 are loaded in that order. A list with fewer than three entries
            // throws, and a missing library makes loadLibrary throw UnsatisfiedLinkError, which
            // fails class initialisation.
            for (index in 0 until 3) {
                System.loadLibrary(libraryNames[index])
            }
        }

        // 1.5 bytes per pixel, as in 4:2:0 YUV, so 640x480 needs 460800 bytes. The product is
        // taken before dividing, so an odd total rounds down.
        @JvmStatic
        fun calculateBufferSizeForYuv(width: Int, height: Int) = width * height * 3 / 2

        // One byte per pixel, so 640x480 needs 307200 bytes.
        @JvmStatic
        fun calculateBufferSizeForGrayscale(width: Int, height: Int) = width * height

        // Four bytes per pixel, so 640x480 needs 1228800 bytes.
        @JvmStatic
        fun calculateBufferSizeForRgba(width: Int, height: Int) = width * height * 4

        @JvmStatic
        fun calculateBufferSizeForYuv(bitmap: Bitmap) =
            calculateBufferSizeForYuv(bitmap.width, bitmap.height)

        @JvmStatic
        fun calculateBufferSizeForGrayscale(bitmap: Bitmap) =
            calculateBufferSizeForGrayscale(bitmap.width, bitmap.height)

        @JvmStatic
        fun calculateBufferSizeForRgba(bitmap: Bitmap) =
            calculateBufferSizeForRgba(bitmap.width, bitmap.height)

        @JvmStatic
        fun calculateBufferSizeForYuv(dimension: Dimension) =
            calculateBufferSizeForYuv(dimension.width, dimension.height)

        @JvmStatic
        fun calculateBufferSizeForGrayscale(dimension: Dimension) =
            calculateBufferSizeForGrayscale(dimension.width, dimension.height)

        @JvmStatic
        fun calculateBufferSizeForRgba(dimension: Dimension) =
            calculateBufferSizeForRgba(dimension.width, dimension.height)

        @JvmStatic
        fun calculateBufferSizeForYuv(resolution: CaptureResolution) =
            calculateBufferSizeForYuv(resolution.width, resolution.height)

        @JvmStatic
        fun calculateBufferSizeForGrayscale(resolution: CaptureResolution) =
            calculateBufferSizeForGrayscale(resolution.width, resolution.height)

        @JvmStatic
        fun calculateBufferSizeForRgba(resolution: CaptureResolution) =
            calculateBufferSizeForRgba(resolution.width, resolution.height)
    }
}
