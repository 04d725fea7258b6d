/*
 * Root of the <sslpinningconfig> document: Simple XML reads the version attribute, then builds the
 * properties and sitecatalog children through their own DTOs. None is marked optional, so a
 * missing one fails the whole parse.
 */
package com.rensatec.ethermobilesdk.pinning.data.catalog

import androidx.annotation.Keep

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Keep
@Root(name = "sslpinningconfig", strict = false)
data class PinningConfigDTO(
    @field:Attribute(name = "version")
    @param:Attribute(name = "version")
    var version: String,
    @field:Element(name = "properties")
    @param:Element(name = "properties")
    var properties: PropertiesDTO,
    @field:Element(name = "sitecatalog")
    @param:Element(name = "sitecatalog")
    var siteCatalog: SiteCatalogDTO
)
