/*
 * Maps one XML site element to its check flags, id and nested host and certificate lists, which
 * Simple XML builds through the annotated constructor.
 */
package com.rensatec.ethermobilesdk.pinning.data.catalog

import androidx.annotation.Keep
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Order
import org.simpleframework.xml.Root

/**
 * Unknown children are ignored because strict is false, but each listed attribute and element is
 * still required by default; validhosts is written before validcerts.
 */
@Root(name = "site", strict = false)
@Order(elements = ["validhosts", "validcerts"])
@Keep
internal data class SiteDTO(
    @param:Attribute(name = "checkCertDate")
    @field:Attribute(name = "checkCertDate")
    var checkCertDate: Boolean,
    @param:Attribute(name = "checkCertTrust")
    @field:Attribute(name = "checkCertTrust")
    var checkCertTrust: Boolean,
    @param:Attribute(name = "checkHost")
    @field:Attribute(name = "checkHost")
    var checkHost: Boolean,
    @param:Attribute(name = "id")
    @field:Attribute(name = "id")
    var id: String,
    @param:Element(name = "validhosts")
    @field:Element(name = "validhosts")
    var validHost: ValidHostDTO,
    @param:Element(name = "validcerts")
    @field:Element(name = "validcerts")
    var validCertificate: ValidCertificateDTO
)
