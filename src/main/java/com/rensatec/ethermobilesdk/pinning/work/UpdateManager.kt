/*
 * Keeps each provider's pinning catalog refreshed, throttled by a last-update timestamp stored per
 * provider. update and schedule launch one coroutine per provider, move it to the IO dispatcher
 * and serialize the work on the shared updateLock. Immediate requests refresh unconditionally;
 * others go through updateIfNeeded, which compares elapsed time with an interval of at least one
 * hour. A refresh reinitializes SiteManager with the same id, fallback file and mode (false as
 * third argument), then runs CatalogUpdater with a new PinningVerifier. Failures are logged and
 * leave the stored timestamp unchanged.
 */
package com.rensatec.ethermobilesdk.pinning.work

import android.content.Context
import com.rensatec.ethermobilesdk.pinning.SiteManager
import com.rensatec.ethermobilesdk.pinning.logger.log
import com.rensatec.ethermobilesdk.pinning.logger.logError
import com.rensatec.ethermobilesdk.pinning.model.ProviderType
import com.rensatec.ethermobilesdk.pinning.model.configuration.PinningConfig
import com.rensatec.ethermobilesdk.pinning.model.configuration.PinningGlobalEnvironment
import com.rensatec.ethermobilesdk.pinning.provider.site.storage.SharedPropertyStorage
import com.rensatec.ethermobilesdk.pinning.update.CatalogUpdater
import com.rensatec.ethermobilesdk.pinning.verifier.PinningVerifier
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class UpdateManager(internal val context: Context, private val config: PinningConfig) :
    CoroutineScope by MainScope() {

    internal fun forceUpdate(providerType: ProviderType) {

        val managerContext = context
        val mConfig = config.id
        val mMode = config.mode
        val mFallbackFile = config.fallbackFile
        UpdateManager(managerContext, PinningConfig(mConfig, mFallbackFile, false, mMode))
        SiteManager.init(managerContext, PinningConfig(mConfig, mFallbackFile, false, mMode))

        log(message = "Initializing Ether Pinning version 2.3.2 with config file [$mConfig] fallback file [$mFallbackFile] reset catalog is [${false}]")

        val pinningVerifier = PinningVerifier()

        CatalogUpdater(providerType, pinningVerifier)
            .updateCatalog()
    }

    private fun updateCatalog(
        providerType: ProviderType,
        intervalInSeconds: Long? = null,
        immediate: Boolean = false,
    ) {

        // The coroutine starts on MainScope but holds the lock only on an IO thread, so the main
        // thread never blocks on it.
        launch {
            withContext(Dispatchers.IO) {
                // updateLock is top-level, so runs for different providers and different
                // UpdateManager instances never overlap.
                synchronized(updateLock) {
                    val properties = SharedPropertyStorage(context, providerType.properties)
                    if (immediate) {
                        try {
                            forceUpdate(providerType)
                            // The timestamp is written only after forceUpdate returns without
                            // throwing, so a failed refresh is retried on the next non-immediate
                            // call.
                            properties.lastUpdate = System.currentTimeMillis()
                        } catch (e: Throwable) {
                            logError("There was a problem configuring the catalog update.", e)
                        }
                    } else {
                        updateIfNeeded(intervalInSeconds, providerType, properties)
                    }
                }
            }
        }
    }

    /** @calledIn Dispatchers.IO */
    internal fun updateIfNeeded(intervalInSeconds: Long? = null, providerType: ProviderType, propertiesStorage: SharedPropertyStorage) {
        try {

            // Get the desired interval
            val schedulerInterval = intervalInSeconds?.times(1000)

            // Get the desired threshold
            val thresholdInterval =
                propertiesStorage.updateThreshold?.toLong()?.times(1000)

            // Unless specified, use 1 hour
            val repeatInterval = schedulerInterval ?: thresholdInterval ?: DEFAULT_REPEAT_INTERVAL

            // 1 hour is the minimum interval for the task
            val catalogTaskInterval =
                if (repeatInterval < DEFAULT_REPEAT_INTERVAL) DEFAULT_REPEAT_INTERVAL else repeatInterval

            val lastCatalogUpdate = propertiesStorage.lastUpdate
            val timeSinceLastUpdate = System.currentTimeMillis() - lastCatalogUpdate

            // A stored 0 means never updated. Example: last update 90 minutes ago gives 5_400_000
            // > 3_600_000, so it refreshes; exactly one hour does not.
            if (lastCatalogUpdate == 0L || timeSinceLastUpdate > catalogTaskInterval) {
                forceUpdate(providerType)
                propertiesStorage.lastUpdate = System.currentTimeMillis()
            }

        } catch (e: Throwable) {
            logError("There was a problem configuring the catalog update.", e)
        }
    }

    /**
     * Same as update with immediate false, so every refresh is throttled.
     */
    fun schedule(intervalInSeconds: Long? = null) {
        update(intervalInSeconds, false)
    }

    /**
     * Only the app provider honours immediate; the internal provider is always throttled and is
     * skipped entirely when mode is NONE.
     */
    fun update(intervalInSeconds: Long? = null, immediate: Boolean = false) {
        updateCatalog(ProviderType.APP_PROVIDER, intervalInSeconds, immediate)
        if (config.mode != PinningGlobalEnvironment.NONE) {
            updateCatalog(ProviderType.INTERNAL_PROVIDER, intervalInSeconds, false)
        }
    }

    companion object {
        /**
         * 3_600_000 ms, used both as the fallback interval and as the floor.
         */
        private val DEFAULT_REPEAT_INTERVAL: Long = TimeUnit.HOURS.toMillis(1)
    }
}
