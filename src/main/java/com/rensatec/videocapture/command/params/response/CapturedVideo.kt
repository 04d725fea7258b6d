/*
 * Pairs a captured video's id with a URL string, kept from shrinking by @Keep.
 */
package com.rensatec.videocapture.command.params.response

import androidx.annotation.Keep

@Keep
data class CapturedVideo(
    val id: String,
    val url: String
)
