/*
 * Declares the stored update settings for a site catalog provider; the default clear only logs, so
 * implementers override it.
 */
package com.rensatec.ethermobilesdk.pinning.provider.site.storage

import com.rensatec.ethermobilesdk.pinning.logger.log

interface PropertyStorage {
    var updateUrls: String?
    var updateThreshold: String?
    var revision: Int
    var lastModified: String?
    var lastUpdate: Long

    fun clear() {
        log(message = "propertystorage did clear")
    }
}
