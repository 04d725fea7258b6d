/*
 * Carries the video capture configuration map and document type; @Keep retains it during code
 * shrinking.
 */
package com.rensatec.videocapture.command.params

import androidx.annotation.Keep

@Keep
data class LaunchVideoCaptureParams(
    /**
     * Video capture configuration
     */
    var configuration: Map<String, String>?,
    /**
     * Document type
     */
    val documentType: String?
)
