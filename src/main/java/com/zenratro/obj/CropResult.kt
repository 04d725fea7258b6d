/*
 * Holds the outcome of one crop: the request it answers, the cropped frame when one was made, and
 * the rectangle that was cropped, assembled through the nested chaining builder.
 */
package com.zenratro.obj

import androidx.annotation.Keep
import com.zenratro.graphics.Frame
import com.zenratro.math.geometry.Rectangle

@Keep
class CropResult private constructor(

        val request: CropRequest,

        val crop: Frame? = null,

        val cropArea: Rectangle
) {

    @Keep
    data class Builder(

            var request: CropRequest? = null,

            var crop: Frame? = null,

            var cropArea: Rectangle? = null
    ) {

        fun request(value: CropRequest) = apply { request = value }

        fun crop(value: Frame) = apply { crop = value }

        fun cropArea(value: Rectangle) = apply { cropArea = value }

        /**
         * Fails with IllegalArgumentException if cropArea or request is unset, while crop may stay
         * null.
         */
        fun build(): CropResult {
            val cropArea = requireNotNull(this.cropArea)
            val request = requireNotNull(this.request)
            return CropResult(
                    request,
                    this.crop,
                    cropArea)
        }
    }
}
