/*
 * Holds the list of WebMessageResponse items under a messages field.
 */
package com.rensatec.plugin.push.command.response

import androidx.annotation.Keep

@Keep
data class WebMessagesResponse(
    val messages: List<WebMessageResponse>
)
