/*
 * Open base class holding a nullable service id that subclasses pass up.
 */
package com.rensatec.plugin.push.command.inbox.params

import androidx.annotation.Keep

@Keep
open class InboxParams(
    val serviceId: String?
)
