/*
 * Contract for turning one crop request into a crop result.
 */
package com.zenratro.obj

import androidx.annotation.Keep

@Keep
interface ObjectCropProvider {

    fun request(request: CropRequest): CropResult
}
