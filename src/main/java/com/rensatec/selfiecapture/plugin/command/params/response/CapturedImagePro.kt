/*
 * Holds an image id and url, plus a challenge that may be null.
 */
package com.rensatec.selfiecapture.plugin.command.params.response

import androidx.annotation.Keep

@Keep
data class CapturedImagePro(
    val id: String,
    val url: String,
    val challenge: String?
)
