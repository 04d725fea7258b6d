/*
 * Adds a nullable message id to the service id passed up to InboxParams.
 */
package com.rensatec.plugin.push.command.inbox.params

import androidx.annotation.Keep

@Keep
class InboxMessageParam(
    serviceId: String?,
    val messageId: String?
) : InboxParams(serviceId)
