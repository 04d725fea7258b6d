/*
 * Holds the cert entries of a validcerts element belonging to a site.
 */
package com.rensatec.ethermobilesdk.pinning.data.catalog

import androidx.annotation.Keep
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Because the list is inline, cert elements sit directly under validcerts with no wrapper element.
 */
@Root(name = "validcerts", strict = false)
@Keep
internal data class ValidCertificateDTO(
    @param:ElementList(entry = "cert", inline = true)
    @field:ElementList(entry = "cert", inline = true)
    var certItems: List<CertificateDTO>
)
