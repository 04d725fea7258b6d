/*
 * Caches one site catalog behind a chain of providers and answers host lookups from it. init
 * builds the chain, a CatalogProvider head optionally followed by an InternalCatalogProvider, and
 * must run before any other call. Lookups load the catalog on first use and keep it until reset
 * clears it or replaceCatalogIfNewer swaps it. Catalog and provider access is serialized on the
 * shared top-level lock.
 */
package com.rensatec.ethermobilesdk.pinning

import android.content.Context
import com.rensatec.ethermobilesdk.pinning.data.catalog.SiteCatalogDTO
import com.rensatec.ethermobilesdk.pinning.extension.throwError
import com.rensatec.ethermobilesdk.pinning.logger.log
import com.rensatec.ethermobilesdk.pinning.model.ProviderProperties
import com.rensatec.ethermobilesdk.pinning.model.ProviderType
import com.rensatec.ethermobilesdk.pinning.model.catalog.Catalog
import com.rensatec.ethermobilesdk.pinning.model.catalog.Site
import com.rensatec.ethermobilesdk.pinning.model.configuration.PinningConfig
import com.rensatec.ethermobilesdk.pinning.model.configuration.PinningGlobalEnvironment
import com.rensatec.ethermobilesdk.pinning.provider.SiteProvider
import com.rensatec.ethermobilesdk.pinning.provider.site.CatalogProvider
import com.rensatec.ethermobilesdk.pinning.provider.site.InternalCatalogProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogLevel

/**
 * Manager which holds the catalog and spawns providers.
 */
object SiteManager {
    /**
     * Head of the chain; every properties, load, update and reset request goes to it.
     */
    private lateinit var provider: SiteProvider
    /**
     * A null value means the next lookup loads the catalog through the provider.
     */
    private var catalog: Catalog? = null
    private var configuration: PinningConfig? = null
    /**
     * Both timestamps are read only in the getSiteByHost error message.
     */
    private var timeStampLastReset = 0L
    private var timeStampLastUpdate = 0L

    fun init(context: Context, catalogConfig: PinningConfig) {
        // The chain is rebuilt only for a first config or a new id; a repeated id keeps the old
        // chain and config even if mode differs.
        if (this.configuration == null || this.configuration?.id != catalogConfig.id) {
            val localProvider = CatalogProvider(context)
            val internalProvider =
                if (catalogConfig.mode != PinningGlobalEnvironment.NONE) {
                    InternalCatalogProvider(context)
                } else {
                    null
                }
            configureProviderChain(catalogConfig, localProvider, internalProvider)
        }

        // Reset runs later on the IO dispatcher, so init returns before the catalog is cleared; it
        // also runs when the chain was not rebuilt.
        if (catalogConfig.resetCatalog) {
            MainScope().launch {
                withContext(Dispatchers.IO) {
                    reset()
                }
            }
        }
    }

    internal fun configureProviderChain(
        catalogConfig: PinningConfig,
        first: SiteProvider,
        second: SiteProvider?
    ) {
        // Links the providers both ways; with a null second, first.next becomes null.
        first.next = second
        second?.previous = first
        this.provider = first
        this.configuration = catalogConfig
    }

    /**
     * Takes only the shared lock and passes straight to the chain head.
     */
    internal fun getProviderProperties(type: ProviderType): ProviderProperties? {
        synchronized(lock) {
            return provider.getProperties(type)
        }
    }

    internal fun setLastModified(type: ProviderType, lastModified: String) {
        synchronized(lock) {
            provider.setLastModified(type, lastModified)
        }
    }

    /**
     * Holds the SiteManager monitor, then the shared lock, the same order loadCatalogSynchronized
     * uses.
     */
    @Synchronized
    fun getSiteByHost(host: String): Site {
        log(message = "sitemanager get site by host: [$host]")
        val site: Site
        synchronized(lock) {
            try {
                // A missing host also throws inside the try, so the catch rewraps it with the
                // catalog's sites and timestamps.
                loadCatalog()
                site = this.catalog?.findSiteFromHost(host)
                    ?: throwError("Site definition [$host] not found")
            } catch (e: Throwable) {
                throwError(
                    "SiteManager::getSiteByHost [site: $host]: [${e.message}] for catalog definition [${catalog?.sites}]" +
                            ", Current Time[${System.currentTimeMillis()}]Last Update[${timeStampLastUpdate}] Last Reset[${timeStampLastReset}]",
                    e
                )
            }
        }
        return site
    }

    /**
     * Loads only when nothing is cached; a null result throws inside the try and is rethrown with
     * a "Load catalog:" prefix.
     */
    @Synchronized
    private fun loadCatalog() {
        log(message = "sitemanager load catalog")
        if (this.catalog == null) {
            log(message = "sitemanager catalog is null")
            try {
                // If init never ran, reading the lateinit provider throws, and the catch rewraps
                // that too.
                val loadedCatalog = provider.load(this.configuration!!)
                if (loadedCatalog != null) {
                    this.catalog = loadedCatalog
                } else {
                    throwError(ERROR_LOADING_CATALOG)
                }
            } catch (e: Throwable) {
                throwError("Load catalog: ${e.message ?: ERROR_LOADING_CATALOG}", e)
            }
        }
    }

    /**
     * Loads a given [Catalog] within the manager.
     * If a catalog is already loaded with a newer [SiteCatalogDTO.revision] then it will not be replaced.
     *
     * @param siteCatalog The new catalog.
     */
    fun replaceCatalogIfNewer(type: ProviderType, siteCatalog: SiteCatalogDTO) {
        log(LogLevel.INFO, "sitemanager replace catalog with revision [${siteCatalog.revision}]")
        synchronized(lock) {
            // The provider chain decides, per type, whether the incoming catalog is newer.
            val isNewer = provider.isNewer(type, siteCatalog)

            if (isNewer) {
                log(LogLevel.INFO, "catalog was replaced with revision ${siteCatalog.revision}")
                log(message = "sitemanager is going to reset provider")
                timeStampLastUpdate = System.currentTimeMillis()
                val newCatalog = provider.updateCatalog(type, siteCatalog)
                log(message = "sitemanager did reset provider")
                this.catalog = newCatalog
            } else {
                log(LogLevel.INFO, "remote catalog is not newer, keeping existing catalog")
            }
        }
    }

    /**
     * Clears provider state and the cache together under the lock, so the next lookup reloads.
     */
    private suspend fun reset() {
        synchronized(lock) {
            log(message = "sitemanager reset catalog")
            timeStampLastReset = System.currentTimeMillis()
            provider.reset()
            this.catalog = null
        }
    }

    /**
     * Forces the lazy load before the first lookup, under the same two monitors as getSiteByHost.
     */
    @Synchronized
    fun loadCatalogSynchronized() {
        log(message = "sitemanager loadCatalogSynchronized")
        synchronized(lock) {
            loadCatalog()
        }
    }

    /**
     * Serves both as a direct message and as the fallback when an exception has none.
     */
    private const val ERROR_LOADING_CATALOG = "An error has happened while trying to load the catalog"
}
