/*
 * Extends InboxParams by passing serviceId up, and adds a nullable message id and data map.
 */
package com.rensatec.plugin.push.command.params

import androidx.annotation.Keep
import com.rensatec.plugin.push.command.inbox.params.InboxParams

@Keep
class TrackInboxMessageParams(
    serviceId: String?,
    val messageId: String?,
    val data: Map<String, Any>?
) : InboxParams(serviceId)
