/*
 * Carries the inputs for one crop: the frame, a detected object rectangle, and an optional
 * reference object and viewport. Instances come only from the nested builder, whose setters return
 * the builder itself so calls can chain before build.
 */
package com.zenratro.obj

import androidx.annotation.Keep
import com.zenratro.graphics.Frame
import com.zenratro.math.geometry.Rectangle

@Keep
class CropRequest private constructor(

        val frame: Frame,

        val detectedObject: Rectangle,

        val referenceObject: Rectangle? = null,

        val viewport: Rectangle? = null
) {

    @Keep
    data class Builder(

            var detectedObject: Rectangle? = null,

            var frame: Frame? = null,

            var referenceObject: Rectangle? = null,

            var viewport: Rectangle? = null
    ) {

        fun detectedObject(value: Rectangle) = apply { detectedObject = value }

        fun frame(value: Frame) = apply { frame = value }

        fun referenceObject(value: Rectangle) = apply { referenceObject = value }

        fun viewport(value: Rectangle) = apply { viewport = value }

        /**
         * Throws IllegalArgumentException from requireNotNull when detectedObject or frame was
         * never set; the reference object and viewport pass through as they are, possibly null.
         */
        fun build(): CropRequest {
            val detectedObject = requireNotNull(this.detectedObject)
            val frame = requireNotNull(this.frame)
            return CropRequest(
                    frame,
                    detectedObject,
                    this.referenceObject,
                    this.viewport)
        }
    }
}
