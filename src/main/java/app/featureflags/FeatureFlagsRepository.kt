/*
 * Persists feature flags as JSON in local storage under one fixed key. It reads them back through
 * the same parser that wrote them.
 */
package app.featureflags

import app.storage2.StorageRouter
import app.storage2.StorageTarget
import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import parser.FeatureFlagsParser

internal class FeatureFlagsRepository(private val storage: StorageRouter) {

    private val parser = FeatureFlagsParser()

    fun getFeatureFlags(): FeatureFlags? {
        // Any exception from reading or parsing becomes null rather than propagating.
        return runCatching {
            storage.getString(FEATURE_FLAG_STORAGE_KEY, null, true, StorageTarget.Local)
        }.mapCatching {
            parser.parse(it)
        }.getOrNull()
    }

    fun saveFeatureFlags(flags: FeatureFlags) {
        // The flags are serialized with the same parser that getFeatureFlags uses to parse them.
        storage.put(FEATURE_FLAG_STORAGE_KEY, parser.toJson(flags), true, StorageTarget.Local)
    }

    companion object {
        /**
         * Reads and writes share this key.
         */
        private const val FEATURE_FLAG_STORAGE_KEY = "feature_flag"
    }
}
