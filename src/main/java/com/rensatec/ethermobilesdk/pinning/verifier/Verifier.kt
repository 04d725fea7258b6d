/*
 * Contract for one peer check: return false to reject the host for the given site.
 */
package com.rensatec.ethermobilesdk.pinning.verifier

import com.rensatec.ethermobilesdk.pinning.model.catalog.Site
import javax.net.ssl.SSLSession

/**
 * Verifies SSL/TLS of host
 *
 */
interface Verifier {
    fun verify(hostname: String, site: Site, session: SSLSession): Boolean
}
