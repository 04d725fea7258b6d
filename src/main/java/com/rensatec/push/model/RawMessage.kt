/*
 * Pairs an unparsed message object with the push service it arrived from.
 */
package com.rensatec.push.model

import androidx.annotation.Keep

@Keep
data class RawMessage(
    val service: ServiceResource,
    val raw: Any
)
