/*
 * Pairs an image id with its url; equality compares both strings.
 */
package com.rensatec.selfiecapture.plugin.command.params.response

import androidx.annotation.Keep

@Keep
data class CapturedImage(
    val id: String,
    val url: String
)
