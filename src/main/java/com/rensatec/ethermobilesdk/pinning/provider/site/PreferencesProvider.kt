package com.rensatec.ethermobilesdk.pinning.provider.site

import android.content.Context
import com.rensatec.ethermobilesdk.pinning.data.catalog.PinningConfigDTO
import com.rensatec.ethermobilesdk.pinning.data.catalog.SiteCatalogDTO
import com.rensatec.ethermobilesdk.pinning.exception.PinningException
import com.rensatec.ethermobilesdk.pinning.extension.throwError
import com.rensatec.ethermobilesdk.pinning.logger.log
import com.rensatec.ethermobilesdk.pinning.model.ProviderProperties
import com.rensatec.ethermobilesdk.pinning.model.ProviderType
import com.rensatec.ethermobilesdk.pinning.model.catalog.Catalog
import com.rensatec.ethermobilesdk.pinning.model.catalog.Site
import com.rensatec.ethermobilesdk.pinning.model.configuration.PinningConfig
import com.rensatec.ethermobilesdk.pinning.model.mapper.toModel
import com.rensatec.ethermobilesdk.pinning.model.result.ErrorType
import com.rensatec.ethermobilesdk.pinning.provider.SiteProvider
import com.rensatec.ethermobilesdk.pinning.provider.catalog.CatalogReader
import com.rensatec.ethermobilesdk.pinning.provider.site.storage.PropertyStorage
import com.rensatec.ethermobilesdk.pinning.provider.site.storage.SharedPropertyStorage
import com.rensatec.ethermobilesdk.pinning.verifier.SignatureVerifier
import com.google.gson.Gson
import app.securestorage2.EncryptedPrefsStorage
import app.securestorage2.KeyValueStorage
import java.io.IOException
import java.io.InputStream

/**
 * Class abstract used to load local site catalog configuration.
 *
 * @property context It is provided by the encrypted prefs local storage.
 * @property providerType It is the type of provider.
 * @property propertiesStorage It is provided by the shared prefs local storage.
 * @property catalogStorage It is provided by the encrypted prefs local storage.
 * @property reader It is a configuration of the local site catalog.
 * @property signatureVerifier It will validate the DTO site catalog.
 * @property gson it is library of Google used to do serialization and de-serialization.
 */
open class PreferencesProvider(
    private val context: Context,
    private val providerType: ProviderType,
    private val propertiesStorage: PropertyStorage = SharedPropertyStorage(context, providerType.properties),
    private val catalogStorage: KeyValueStorage = EncryptedPrefsStorage(context, providerType.catalog)
) : SiteProvider() {
  private val reader = CatalogReader()
  private val signatureVerifier = SignatureVerifier()
  private val gson = Gson()

  /**
   * Function to restore remote information.
   *
   * @param configuration It is the configuration of the remote site catalog.
   */
  @Throws(PinningException::class, IOException::class)
  override fun loadCatalog(configuration: PinningConfig): Catalog {
    // A failure to open the raw resource falls back to the asset under the pinning folder; an
    // error from the asset open propagates.
    fun readResource() = runCatching { context.resources.openRawResource(configuration.id) }
      .getOrElse { context.assets.open("pinning/${configuration.fallbackFile}") }

    val stream = readResource()
    val config = try {
      val config = reader.read(stream)
      log(message = "loadCatalog with with config file [${configuration.id}] fallback file [${configuration.fallbackFile}] reset catalog is [${configuration.resetCatalog}]")
      log(message = "loadCatalog with revision [${config.siteCatalog.revision}]")
      log(message = "loadCatalog with update url [${config.properties.updateUrl}]")
      config
    } catch (error: Throwable) {
      runCatching { stream.close() }
      // The stream is opened again to include its text in the error, since the first stream was
      // already consumed.
      throwError(
          "Error: ${error.message}, PinningCatalog: {$configuration}, Content: ${
            readResource().bufferedReader().use { it.readText() }
          }", error
      )
    }
    // The same bytes are needed again for signature checking; reset only works on streams that
    // support mark, otherwise a fresh stream is opened.
    val catalogStream = runCatching {
      stream.reset()
      stream
    }.getOrElse {
      runCatching { stream.close() }
      readResource()
    }
    val catalog = try {
      loadCatalog(config, catalogStream)
    } finally {
      runCatching { catalogStream.close() }
    }
    log(message = "loadCatalog with sites")
    catalog.sites.forEach { log(message = "site [${it.id}] hosts [${it.hosts}]") }
    // The original stream is closed here as well; catalogStream was already closed after
    // loading.
    runCatching { stream.close() }
    return catalog
  }

  /**
   * Function to load site catalog data storage.
   */
  private fun loadFromStorage(): Catalog? = runCatching {
    // Each key holds one site serialized as JSON; any failure in reading or parsing makes the
    // whole result null.
    val keys = catalogStorage.keys()
    log(message = "preferencesProvider catalogStorage keys [$keys]")
    keys
      .map { catalogStorage.getString(it, null, false) }
      .map { gson.fromJson(it, Site::class.java) }
      .let(::Catalog)
  }.getOrNull()

  /**
   * Function to get site catalog remote information.
   *
   * @param catalog It is a DTO with the site catalog information.
   * @param catalogAsStream It is the site catalog configuration as stream.
   */
  @Throws(PinningException::class)
  private fun loadCatalog(catalog: PinningConfigDTO, catalogAsStream: InputStream): Catalog {
    // Control de versión del servicio
    if (catalog.siteCatalog.revision <= propertiesStorage.revision) {
      // A bundled revision equal to or older than the stored one keeps the stored sites; the
      // bundled sites are used only when storage can't be read.
      return loadFromStorage() ?: catalog.siteCatalog.toModel()
    }

    // The signature is checked only when the revision is newer, before any stored data is
    // replaced.
    if (!signatureVerifier.verify(catalog, catalogAsStream)) {
      throwError(ErrorType.ConfigurationValidationFailed)
    }
    // Old sites are dropped before writing so removed ids do not survive.
    catalogStorage.clear(false)

    val sites = catalog.siteCatalog.sites
      .associateBy { it.id }
      .mapValues { gson.toJson(it.value.toModel()) }

    // Properties and revision are stored only after all sites are saved; on failure the revision
    // stays old, so the next load retries.
    return if (catalogStorage.putAll(LinkedHashMap(sites), false)) {
      propertiesStorage.updateUrls = catalog.properties.updateUrl
      propertiesStorage.updateThreshold = catalog.properties.updateThreshold
      propertiesStorage.revision = catalog.siteCatalog.revision
      catalog.siteCatalog.toModel()
    } else {
      catalog.siteCatalog.toModel()
    }
  }

  /**
   * Function to restore local information.
   *
   * @param type It is the provider type.
   */
  override fun retrieveProperties(type: ProviderType) = if (type == providerType) {
    ProviderProperties(propertiesStorage.revision, propertiesStorage.lastModified, propertiesStorage.updateUrls)
  } else null

  /**
   * Function to update the DTO site catalog.
   *
   * @param type It is the provider type.
   * @param siteCatalog It is the DTO site catalog.
   */
  override fun update(type: ProviderType, siteCatalog: SiteCatalogDTO): Catalog {
    // Only a strictly newer revision for this provider's type is written; otherwise stored sites
    // are returned.
    return if (type == providerType && siteCatalog.revision > propertiesStorage.revision) {
      val sites = siteCatalog.sites
        .associateBy { it.id }
        .mapValues { gson.toJson(it.value.toModel()) }
      if (catalogStorage.putAll(LinkedHashMap(sites), false)) {
        // Keys not in the new catalog are removed only after the new sites are written
        // successfully.
        val keys = catalogStorage.keys().filter { key -> siteCatalog.sites.none { it.id == key } }
        catalogStorage.removeAll(ArrayList(keys))
        propertiesStorage.revision = siteCatalog.revision
        siteCatalog.toModel()
      } else {
        siteCatalog.toModel()
      }
    } else {
      loadFromStorage() ?: siteCatalog.toModel()
    }
  }

  /**
   * Function to validate a catalog.
   *
   * @param type It is the provider type.
   * @param remoteSiteCatalog It is a DTO catalog configuration.
   */
  override fun isUpdated(type: ProviderType, remoteSiteCatalog: SiteCatalogDTO): Boolean? {
    return if (type == providerType) {
      // Equal revisions count as up to date, so isNewer reports false for them.
      propertiesStorage.revision >= remoteSiteCatalog.revision
    } else null
  }

  /**
   * Function to changeLastModified param.
   *
   * @param type It is the provider type.
   * @param lastModified It is modify time of the site catalog.
   */
  override fun changeLastModified(type: ProviderType, lastModified: String) {
    if (type == providerType) {
      propertiesStorage.lastModified = lastModified
    }
  }

  /**
   * Function to clear local information.
   *
   * @param type It is the provider type.
   */
  override fun clear(type: ProviderType?) {
    // A null type clears every provider that reset reaches.
    if (type == null || type == providerType) {
      propertiesStorage.clear()
      catalogStorage.clear(false)
      log(message = "$providerType did clear")
    }
  }
}
