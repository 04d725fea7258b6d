package featureflags

import app.featureflags.FeatureFlagsHolder
import com.rensatec.cells.component.kit.featureflag.FlagState
import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import featureflag.FeatureFlagManager
import flagsources.FeatureFlagsFetcher
import app.featureflags.FeatureFlagsRepository as StoredFeatureFlags

/**
 * The app's feature flags by [FeatureFlagScope]: [FeatureFlagScope.Remote] takes the set last
 * fetched from the server ([remote]), keeps it in [storage] and in memory ([local]) and hands the
 * flags' states to the pages' flag manager ([fetcher]); [FeatureFlagScope.Local] gives the set in
 * memory, else the stored one, which a new app version ([hasChangedVersion]) no longer trusts.
 */
class FeatureFlagsRepository internal constructor(
    private val local: FeatureFlagsHolder,
    private val remote: FeatureFlagsFetcher,
    private val fetcher: FeatureFlagManager,
    private val storage: StoredFeatureFlags,
    private val hasChangedVersion: Boolean
) {

    fun getFeatureFlags(scope: FeatureFlagScope): FeatureFlags? = when (scope) {
        FeatureFlagScope.Remote -> remote.flags?.also {
            storage.saveFeatureFlags(it)
            local.flags = it
            applyStates(it)
        } ?: getFeatureFlags(FeatureFlagScope.Local)
        FeatureFlagScope.Local -> local.flags
            ?: storage.getFeatureFlags()?.takeUnless { hasChangedVersion }?.also { local.flags = it }
    }

    // A flag whose "value" is true is enabled, one whose "value" is false disabled; others are left as they are.
    private fun applyStates(flags: FeatureFlags) {
        flags.featureFlagCollection.forEach { (key, flag) ->
            when ((flag as? Map<*, *>)?.get("value")) {
                true -> fetcher.flags[key] = FlagState.Enable
                false -> fetcher.flags[key] = FlagState.Disable
            }
        }
        fetcher.flagsFlow.onNext(fetcher.flags.toMap())
    }

    fun getFlags(scope: FeatureFlagScope): FeatureFlags? = getFeatureFlags(scope)
}
