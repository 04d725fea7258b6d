/*
 * Carries a nullable URI scheme and package id.
 */
package com.rensatec.actionlauncher.plugin.params

import androidx.annotation.Keep

@Keep
internal data class UriParams(
    val scheme: String?,
    val packageId: String?,
) {
    /**
     * True whenever packageId is non-null, whatever the scheme.
     */
    fun isPackage() = packageId != null
}
