/*
 * Maps a <signature> element: the timestamp attribute is read as a Long, so a non-numeric value
 * fails parsing, and the text is the signature.
 */
package com.rensatec.ethermobilesdk.pinning.data.catalog

import androidx.annotation.Keep

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Keep
@Root(name = "signature", strict = false)
data class SignatureDTO(
    @field:Attribute(name = "timestamp")
    @param:Attribute(name = "timestamp")
    var timestamp: Long,
    @field:Text
    @param:Text
    var value: String
)
