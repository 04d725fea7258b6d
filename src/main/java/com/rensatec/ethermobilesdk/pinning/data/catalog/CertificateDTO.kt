/*
 * Maps an XML <cert> element, taking its id attribute and text body; strict = false lets Simple
 * XML skip unknown attributes or children.
 */
package com.rensatec.ethermobilesdk.pinning.data.catalog

import androidx.annotation.Keep

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Keep
@Root(name = "cert", strict = false)
data class CertificateDTO(
    @field:Attribute(name = "id")
    @param:Attribute(name = "id")
    var id: String,
    @field:Text
    @param:Text
    var value: String
)
