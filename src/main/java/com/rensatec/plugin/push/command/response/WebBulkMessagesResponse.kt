/*
 * Wraps a single WebMessagesResponse under one bulk field.
 */
package com.rensatec.plugin.push.command.response

import androidx.annotation.Keep

@Keep
data class WebBulkMessagesResponse(
    val bulk: WebMessagesResponse
)
