/*
 * Reads the <prp id="..."> entries into an ordered map, with an optional signature, and exposes
 * three entries under fixed keys as properties.
 */
package com.rensatec.ethermobilesdk.pinning.data.catalog

import androidx.annotation.Keep

import java.util.LinkedHashMap

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementMap
import org.simpleframework.xml.Root

@Keep
@Root(name = "properties", strict = false)
data class PropertiesDTO(
    @field:ElementMap(entry = "prp", key = "id", attribute = true, inline = true)
    @param:ElementMap(entry = "prp", key = "id", attribute = true, inline = true)
    var propertiesItems: LinkedHashMap<String, String>,
    @field:Element(name = "signature", required = false)
    @param:Element(name = "signature", required = false)
    var signature: SignatureDTO?
) {
    /**
     * These values are taken once at construction, so reassigning propertiesItems later does not
     * change them; an absent key gives null.
     */
    val updateUrl: String? = propertiesItems["com.rensatec.sl.ar.sslpinning.update.url"]

    val updateThreshold: String? = propertiesItems["com.rensatec.sl.ar.sslpinning.update.threshold"]

    val updatePubKey: String? = propertiesItems["com.rensatec.sl.ar.sslpinning.pubkey"]
}
