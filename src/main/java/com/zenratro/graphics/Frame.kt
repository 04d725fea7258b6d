/*
 * Holds one image as a byte buffer plus its stored size, pixel encoding and rotation. The
 * factories copy raw bytes or a Bitmap into a new direct buffer and flip it, so it is ready to
 * read from position 0. naturalDimensions swaps width and height for quarter-turn orientations,
 * and write replaces the buffer contents in place.
 */
package com.zenratro.graphics

import android.graphics.Bitmap

import androidx.annotation.Keep

import java.nio.ByteBuffer

@Keep
data class Frame(
    val data: ByteBuffer,
    val dimensions: Dimension,
    val encoding: ImageEncoding,
    val orientation: Int
) {
    /**
     * Only exactly 90 or 270 swap axes. A 640x480 frame at 90 reports 480x640, while -90 or 450
     * keep 640x480.
     */
    val naturalDimensions: Dimension = if (orientation == 90 || orientation == 270) {
        dimensions.flipAxis()
    } else {
        dimensions
    }

    /**
     * The bytes must fit the buffer's capacity, or put throws BufferOverflowException. After flip,
     * the limit equals bytes.size and the position is 0.
     */
    fun write(bytes: ByteArray) {
        data.clear()
        data.put(bytes)
        data.flip()
    }

    @Keep
    companion object {
        @JvmStatic
        fun createBgra(buffer: ByteBuffer, width: Int, height: Int, orientation: Int = 0) =
            Frame(buffer, Dimension(width, height), ImageEncoding.BGRA, orientation)

        @JvmStatic
        fun createRgb(bitmap: Bitmap, orientation: Int = 0): Frame {
            val dimensions = Dimension(bitmap.width, bitmap.height)
            // The buffer is sized to three bytes per visible pixel, which can be smaller than the
            // allocationByteCount of a reused bitmap.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val data = ByteBuffer.allocateDirect(pixels.size * 3)
            for (pixel in pixels) {
                // getPixels yields packed ARGB ints. The alpha byte is dropped, and red, green and
                // blue are stored in that order, because toByte keeps only the low eight bits
                // after each shift.
                data.put((pixel shr 16).toByte())
                data.put((pixel shr 8).toByte())
                data.put(pixel.toByte())
            }
            data.flip()

            return Frame(data, dimensions, ImageEncoding.RGB, orientation)
        }

        @JvmStatic
        fun createYuv(data: ByteArray, width: Int, height: Int, orientation: Int = 0): Frame {
            val dimensions = Dimension(width, height)
            val buffer = ByteBuffer.allocateDirect(data.size)
            buffer.put(data)
            buffer.flip()
            return Frame(buffer, dimensions, ImageEncoding.YUV, orientation)
        }

        @JvmStatic
        fun createRgb(data: ByteArray, width: Int, height: Int, orientation: Int = 0): Frame {
            val dimensions = Dimension(width, height)
            val buffer = ByteBuffer.allocateDirect(data.size)
            buffer.put(data)
            buffer.flip()
            return Frame(buffer, dimensions, ImageEncoding.RGB, orientation)
        }
    }
}
