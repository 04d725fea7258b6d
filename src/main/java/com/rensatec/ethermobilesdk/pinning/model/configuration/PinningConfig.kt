package com.rensatec.ethermobilesdk.pinning.model.configuration

/**
 * Configuration for pinning; every value except resetCatalog must be supplied, and resetCatalog
 * defaults to keeping the stored catalog.
 */
data class PinningConfig(
    val id: Int,
    /**
     * Name of the Asset with the fallback catalog.
     */
    val fallbackFile: String,
    /**
     * Boolean that allows to clean the stored catalog in case of an error with the trust verification.
     */
    val resetCatalog: Boolean = false,
    /**
     * Environment where the server certificates are going to be validated.
     */
    val mode: PinningGlobalEnvironment,
)
