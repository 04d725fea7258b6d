package com.rensatec.ethermobilesdk.pinning.provider

import com.rensatec.ethermobilesdk.pinning.data.catalog.SiteCatalogDTO
import com.rensatec.ethermobilesdk.pinning.exception.PinningException
import com.rensatec.ethermobilesdk.pinning.logger.log
import com.rensatec.ethermobilesdk.pinning.model.ProviderProperties
import com.rensatec.ethermobilesdk.pinning.model.ProviderType
import com.rensatec.ethermobilesdk.pinning.model.catalog.Catalog
import com.rensatec.ethermobilesdk.pinning.model.catalog.Site
import com.rensatec.ethermobilesdk.pinning.model.configuration.PinningConfig
import java.io.IOException

/**
 * Abstract class used to do the conversion from site catalog configuration to domain information.
 *
 * @property next It references to next provider.
 * @property previous It references to before provider.
 */
abstract class SiteProvider {
  /**
   * Links form a doubly linked chain; load, update, reset and setLastModified follow next, while
   * put also touches previous.
   */
  var next: SiteProvider? = null

  var previous: SiteProvider? = null

  /**
   * Abstract function to restore local information.
   *
   * @param type It is the provider type.
   */
  open fun retrieveProperties(type: ProviderType): ProviderProperties? = null

  /**
   * Abstract function to restore remote information.
   *
   * @param configuration It is the configuration of the site catalog.
   */
  @Throws(PinningException::class, IOException::class)
  open fun loadCatalog(configuration: PinningConfig): Catalog? = null

  /**
   * Abstract function to update DTO information.
   */
  open fun update(
    type: ProviderType,
    siteCatalog: SiteCatalogDTO
  ): Catalog? = null

  /**
   * Function to load catalog from next provider.
   *
   * @param configuration It is the configuration of the site catalog.
   */
  @Throws(PinningException::class, IOException::class)
  fun load(configuration: PinningConfig): Catalog? {
    // This provider's catalog is loaded before the next one, so its sites come first in the merged
    // list; an exception here stops the rest of the chain.
    val catalog = loadCatalog(configuration)
    val nextCatalog = next?.load(configuration)
    return when {
      // Sites are concatenated without removing duplicates, so the same id can appear once per
      // provider.
      catalog != null && nextCatalog != null -> Catalog(catalog.sites + nextCatalog.sites)
      catalog != null -> catalog
      else -> nextCatalog
    }
  }

  /**
   * Function to update DTO information.
   */
  open fun updateCatalog(
    type: ProviderType,
    siteCatalog: SiteCatalogDTO
  ): Catalog? {
    val catalog = update(type, siteCatalog)
    // Every provider in the chain is updated, not just the first that matches the type.
    val nextCatalog = next?.updateCatalog(type, siteCatalog)
    return when {
      catalog != null && nextCatalog != null -> Catalog(catalog.sites + nextCatalog.sites)
      catalog != null -> catalog
      else -> nextCatalog
    }
  }

  /**
   * Abstract function to clear local information.
   */
  abstract fun clear(type: ProviderType?)

  /**
   * Function to restore local information from next provider.
   *
   * @param type It is the provider type.
   */
  fun getProperties(type: ProviderType): ProviderProperties? = retrieveProperties(type) ?: next?.getProperties(type)

  /**
   * Abstract function to save Site information.
   *
   * @param site It is the site data model.
   */
  open fun write(site: Site) { }

  /**
   * Function to save Site information in next provider.
   *
   * @param site It is the site data model.
   */
  fun put(site: Site) {
    // Writes go to this provider and the previous one, never further back or forward along the
    // chain.
    write(site)
    previous?.write(site)
  }

  /**
   * Abstract function to validate a catalog.
   *
   * @param type It is the provider type.
   * @param remoteSiteCatalog It is a DTO catalog configuration.
   */
  open fun isUpdated(
    type: ProviderType,
    remoteSiteCatalog: SiteCatalogDTO
  ): Boolean? = null

  /**
   * Abstract function to validate if a catalog is new.
   *
   * @param type It is the provider type.
   * @param remoteSiteCatalog It is a DTO catalog configuration.
   */
  fun isNewer(
    type: ProviderType,
    remoteSiteCatalog: SiteCatalogDTO
  ): Boolean = isUpdated(type, remoteSiteCatalog)?.let { !it } ?: next?.isNewer(type, remoteSiteCatalog) ?: true

  /**
   * Function to clear local and next provider information.
   *
   * @param type It is the provider type.
   */
  fun reset(type: ProviderType? = null) {
    // Reset walks forward through next; providers reached only through previous are not cleared.
    log(message = "siteprovider will reset")
    clear(type)
    next?.reset(type)
    log(message = "siteprovider did reset")
  }

  /**
   * Abstract function to changeLastModified param.
   *
   * @param type It is the provider type.
   * @param lastModified It is modify time of the site catalog.
   */
  open fun changeLastModified(
    type: ProviderType,
    lastModified: String
  ) { }

  /**
   * Function to setLastModified param in next provider.
   *
   * @param type It is the provider type.
   * @param lastModified It is modify time of the site catalog.
   */
  fun setLastModified(
    type: ProviderType,
    lastModified: String
  ) {
    // Each provider decides from the type whether to store the value, so the whole chain is
    // visited.
    changeLastModified(type, lastModified)
    next?.setLastModified(type, lastModified)
  }
}
