/*
 * Groups several channel messages into one list-valued message.
 */
package com.rensatec.webapp.kit.model.mobile

import androidx.annotation.Keep

@Keep
data class ChannelBulk(
    val channels: List<ChannelMessage>
)
