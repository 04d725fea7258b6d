/*
 * Holds a provider's revision number plus optional last-modified and update-URL strings.
 */
package com.rensatec.ethermobilesdk.pinning.model

data class ProviderProperties(
    val revision: Int,
    val lastModified: String?,
    val updateUrls: String?
)
