package com.rensatec.ethermobilesdk.pinning.provider.site

import android.content.Context
import com.rensatec.ethermobilesdk.pinning.R
import com.rensatec.ethermobilesdk.pinning.exception.PinningException
import com.rensatec.ethermobilesdk.pinning.model.ProviderType
import com.rensatec.ethermobilesdk.pinning.model.catalog.Catalog
import com.rensatec.ethermobilesdk.pinning.model.configuration.PinningConfig
import com.rensatec.ethermobilesdk.pinning.model.configuration.PinningGlobalEnvironment
import java.io.IOException

/**
 * Class to configure app provider.
 *
 * @param context It is provided by the encrypted prefs local storage.
 */
class InternalCatalogProvider(context: Context) : PreferencesProvider(context, ProviderType.INTERNAL_PROVIDER) {
  /**
   * Function to configure app provider with local site catalog configuration.
   *
   * @param configuration It is the configuration of the site catalog.
   */
  @Throws(PinningException::class, IOException::class)
  override fun loadCatalog(configuration: PinningConfig): Catalog = when (configuration.mode) {
    // Both environments reuse the shared loading with a bundled raw resource and an asset fallback
    // path; other modes yield an empty catalog and touch no storage.
    PinningGlobalEnvironment.WORK -> super.loadCatalog(
        configuration.copy(id = R.raw.catalog_dev_mobile_arch, fallbackFile = "internal.catalogs/catalog_dev_mobile_arch.xml")
    )
    // The fallback asset name is used exactly as written, so a missing raw resource depends on
    // that asset existing.
    PinningGlobalEnvironment.LIVE -> super.loadCatalog(
        configuration.copy(id = R.raw.catalog_pro_mobile_arch, fallbackFile = "internal.catalogs/catalog_pro_mobile_arch.xml")
    )
    else -> Catalog(emptyList())
  }
}
