/*
 * Produces DocumentCropProvider instances that share this factory's ImageUtils and margin, each
 * with a new rectangle detector made for the given context. The secondary constructors supply the
 * default margin of 0.06 and a fresh ImageUtils.
 */
package com.zenratro.obj

import android.content.Context
import androidx.annotation.Keep
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import com.zenratro.graphics.ImageUtils

@Keep
class DocumentCropProviderFactory(

        val cropMargin: Double = 0.06,

        val imageUtils: ImageUtils = ImageUtils(),

        val spatialObjectDetectorFactory: SpatialObjectDetectorFactory
) : ObjectCropProviderFactory {

    constructor(
            imageUtils: ImageUtils,
            spatialObjectDetectorFactory: SpatialObjectDetectorFactory
    ) : this(
            imageUtils = imageUtils,
            cropMargin = 0.06,
            spatialObjectDetectorFactory = spatialObjectDetectorFactory)

    constructor(
            spatialObjectDetectorFactory: SpatialObjectDetectorFactory
    ) : this(
            imageUtils = ImageUtils(),
            spatialObjectDetectorFactory = spatialObjectDetectorFactory)

    /**
     * Every call creates a new detector, passing null as its second argument.
     */
    override fun create(context: Context): ObjectCropProvider =
            DocumentCropProvider(
                    imageUtils = imageUtils,
                    objectDetector = spatialObjectDetectorFactory
                            .createRectangleSpatialObjectDetector(context, null),
                    cropMargin = cropMargin)
}
