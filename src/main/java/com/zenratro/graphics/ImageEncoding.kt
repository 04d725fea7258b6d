/*
 * Pixel layouts an image can be stored in, each tagged with a distinct integer code.
 */
package com.zenratro.graphics

import androidx.annotation.Keep

@Keep
enum class ImageEncoding(val code: Int) {
    // @formatter:off
    GRAYSCALE(0b0001),
    YUV      (0b0011),
    ARGB     (0b0101),
    RGBA     (0b0111),
    BGRA     (0b1011),
    ABGR     (0b1101),
    BGR      (0b0001_0001),
    RGB      (0b0001_0011),
    // @formatter:on
}
