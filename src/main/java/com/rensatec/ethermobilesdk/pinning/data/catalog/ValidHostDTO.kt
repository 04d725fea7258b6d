/*
 * Holds the host entries of a validhosts element belonging to a site.
 */
package com.rensatec.ethermobilesdk.pinning.data.catalog

import androidx.annotation.Keep
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Because the list is inline, host elements sit directly inside validhosts; unknown children are
 * skipped.
 */
@Root(name = "validhosts", strict = false)
@Keep
internal data class ValidHostDTO(
    @param:ElementList(entry = "host", inline = true)
    @field:ElementList(entry = "host", inline = true)
    var hostItems: List<HostDTO>
)
