package com.zenratro.vdlibraryimageprocessing

import androidx.annotation.Keep

/**
 * What a document capture takes: still images (the document capture screens) or a video (the
 * video selfie's document step), as the detector factory's image and video detectors are made for.
 * Video captures take their own minimum divisors from a document's capture parameters.
 */
@Keep
enum class CaptureType {
    IMAGE,
    VIDEO
}
