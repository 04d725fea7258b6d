/*
 * Enumerates two providers, each carrying a pair of storage name strings: one for its catalog and
 * one for its properties.
 */
package com.rensatec.ethermobilesdk.pinning.model

enum class ProviderType(
    val catalog : String,
    val properties : String
){
    APP_PROVIDER("ether.mobile.sdk.pinning.catalog.storage", "ether.mobile.sdk.pinning.properties.storage"),
    INTERNAL_PROVIDER("ether.mobile.sdk.pinning.internal.catalog.storage", "ether.mobile.sdk.pinning.internal.properties.storage")
}
