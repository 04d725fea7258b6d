package com.rensatec.ethermobilesdk.pinning.model.configuration

/**
 * The environment whose server certificates are pinned: none (only the app's local catalog), the
 * work (test) environment or the live one; InternalCatalogProvider loads the catalog of each.
 */
enum class PinningGlobalEnvironment {
    NONE,
    WORK,
    LIVE,
}
