/*
 * Maps a <host> element to its text content, ignoring anything unexpected because strict is false.
 */
package com.rensatec.ethermobilesdk.pinning.data.catalog

import androidx.annotation.Keep

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Keep
@Root(name = "host", strict = false)
data class HostDTO(
    @field:Text
    @param:Text
    var value: String
)
