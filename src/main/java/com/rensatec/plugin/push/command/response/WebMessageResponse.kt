/*
 * Describes one message: its id, read and favorite flags, and push.
 */
package com.rensatec.plugin.push.command.response

import androidx.annotation.Keep

@Keep
data class WebMessageResponse(
    val id: String,
    val read: Boolean,
    val favorite: Boolean,
    val push: WebPushResponse
)
