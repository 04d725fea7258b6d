/*
 * Restricts cached results to two cases, an image and a video with a challenge.
 */
package com.rensatec.selfiecapture.plugin.command.params.response

import androidx.annotation.Keep

@Keep
sealed class SelfieCaptureResult {
    /**
     * Generated equals compares content arrays by identity, not by bytes.
     */
    @Keep
    data class CachedCapturedImage(
        val id: String,
        val content: ByteArray
    ): SelfieCaptureResult()
    @Keep
    data class CachedCapturedVideo(
        val id: String,
        val content: ByteArray,
        val challenge: String
    ): SelfieCaptureResult()
}
