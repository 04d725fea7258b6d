/*
 * Maps a single <prp> element with its id and text, while PropertiesDTO reads the same elements
 * straight into a string map.
 */
package com.rensatec.ethermobilesdk.pinning.data.catalog

import androidx.annotation.Keep

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Keep
@Root(name = "prp", strict = false)
data class PropertiesItemDTO(
    @field:Attribute(name = "id")
    @param:Attribute(name = "id")
    var id: String,
    @field:Text
    @param:Text
    var value: String
)
