/*
 * Maps <sitecatalog> with an Int revision, a version string, the repeated <site> children and an
 * optional signature; an absent signature becomes null.
 */
package com.rensatec.ethermobilesdk.pinning.data.catalog

import androidx.annotation.Keep

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Keep
@Root(name = "sitecatalog", strict = false)
data class SiteCatalogDTO internal constructor(
    @field:Attribute(name = "revision")
    @param:Attribute(name = "revision")
    var revision: Int,
    @field:Attribute(name = "version")
    @param:Attribute(name = "version")
    var version: String,
    @field:ElementList(entry = "site", inline = true)
    @param:ElementList(entry = "site", inline = true)
    internal var sites: List<SiteDTO>,
    @field:Element(name = "signature", required = false)
    @param:Element(name = "signature", required = false)
    var signature: SignatureDTO?
)
