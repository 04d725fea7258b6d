/*
 * Returns app settings from an in-memory copy, a persisted store or the network, each wrapped in a
 * ValueResult. getSettings chooses the source from a SettingsSource policy. readCachedSettings
 * fills cachedSettings from storageDataSource when needed, and fetchSettings issues a GET to the
 * configured endpoint and parses the body. A successful fetch is saved to storage and to memory.
 * The stored "etag-app-settings" entry is removed before reading when clearEtagOnRead is set, and
 * before fetching when nothing is cached.
 */
package appsettings

import app.config2.AppSettings
import app.config2.ValueResult
import app.storage2.StorageRouter
import app.storage2.StorageTarget
import com.rensatec.network.exceptions.ConnectionException
import http.HttpMethod
import java.net.HttpURLConnection
import logging.ErrorReporter
import network.api.NetworkConfig
import network.api.AppSettingsRepository as NetworkAppSettingsRepository
import network.dsl.RequestBuilder
import network.api.RequestBuilder as ApiRequestBuilder

class AppSettingsRepository(
    val networkDataSource: NetworkConfig,
    val storageDataSource: NetworkAppSettingsRepository,
    val localStorage: StorageRouter,
    val clearEtagOnRead: Boolean
) {
    /**
     * The in-memory copy; it is refilled from storage while it is null or holds an empty map.
     */
    var cachedSettings: AppSettings? = null

    fun readCachedSettings(): AppSettings? {
        // An empty map counts as missing: storage is read again, and an empty stored value becomes
        // null instead of being cached.
        if (cachedSettings == null || cachedSettings?.data?.isEmpty() == true) {
            cachedSettings = storageDataSource.loadSettings().takeIf { it?.data?.isNotEmpty() == true }
        }
        return cachedSettings
    }

    fun getSettings(policy: SettingsSource): ValueResult {
        if (clearEtagOnRead) {
            localStorage.remove(StorageTarget.Local, "etag-app-settings")
        }

        return when (policy) {
            SettingsSource.Local -> {
                // Local never fails; with nothing cached it returns Success with an empty map.
                val settings = readCachedSettings() ?: AppSettings(emptyMap())
                ValueResult.Success(settings)
            }

            SettingsSource.Remote -> fetchSettings()

            SettingsSource.LocalFirst -> {
                // Goes to the network only when both memory and storage hold no non-empty
                // settings.
                readCachedSettings()?.let { settings -> ValueResult.Success(settings) } ?: fetchSettings()
            }
        }
    }

    fun fetchSettings(): ValueResult {
        if (readCachedSettings() == null) {
            localStorage.remove(StorageTarget.Local, "etag-app-settings")
        }

        val request =
            RequestBuilder.build(
                ApiRequestBuilder(
                    networkDataSource,
                    networkDataSource.endpoint,
                    emptyMap(),
                    HashMap(),
                    HttpMethod.GET,
                    String()
                )
            )

        return runCatching {
            val body: String

            val response = networkDataSource.networkWorker.execute(request)

            body = response.body.readText() ?: ""

            val mapped = networkDataSource.appSettingsMapper.parse(body.byteInputStream())
            // The HTTP code travels with the parsed settings; a null parse becomes an empty map.
            ValueResult.IndexedResult(mapped ?: AppSettings(emptyMap()), response.code)
        }
            .onFailure { failure ->
                when (failure) {
                    is ConnectionException -> {
                        // A 304 is not reported; other ConnectionExceptions are, and other failure
                        // types are not.
                        if (failure.details?.code != HttpURLConnection.HTTP_NOT_MODIFIED) {
                            ErrorReporter.report("appsettings-error", failure)
                        }
                    }
                }
            }.getOrElse { error ->
                // Only a ConnectionException carries a response code here
                (error as? ConnectionException)?.details?.code
                // A failure that is not a ConnectionException also reaches this line.
                ValueResult.Failure(error as Exception)
            }
            .let { result ->
                if (result is ValueResult.IndexedResult) {
                    // Only an IndexedResult is persisted and cached; any Failure is turned into
                    // Success, so fetchSettings never returns ValueResult.Failure.
                    storageDataSource.saveSettings(result.value)
                    cachedSettings = result.value
                    result
                } else {
                    // On failure fall back to the cached settings
                    ValueResult.Success(readCachedSettings() ?: AppSettings(emptyMap()))
                }
            }
    }
}
