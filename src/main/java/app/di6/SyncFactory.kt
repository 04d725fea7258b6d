/*
 * Assembles the dependencies for syncing landing sections, taking an optional RememberedUser as
 * the first Koin parameter. A WorkerHost built from the network client and the aem_host string
 * supplies message cards. JsonStorage and LandingSettingsStore, both over the StorageRouter, back
 * the ECommerceRepository. Message sections pass through a SectionVisibilityFilter that combines
 * condition filters, a feature flag check, a flags snapshot and a clock-based holder, while
 * e-commerce cards go through SectionFilterDeps. Everything ends in one SectionsSyncDeps that also
 * carries the segment resolver and the clock provider.
 */
package app.di6

import app.actions.ActionsFactory
import app.conditions.ConditionFilter
import app.conditions.DeviceConditionFilter
import app.conditions.SettingsConditionFilter
import app.conditions.SettingsStateConditionFilter
import app.landing.sections.SectionsSyncDeps
import app.landing.storage.JsonStorage
import app.landing.storage.LandingSettingsStore
import app.storage2.StorageRouter
import featureflag.FeatureFlagManager
import featureflags.FeatureFlagChecker
import featureflags.FeatureFlagsManagerHolder
import featureflags.FlagsSnapshot
import featureflags.RepositoryHolder
import featureflags.FeatureFlagsRepository
import user.RememberedUser
import app.time.ClockProvider
import device.DeviceInfoRepository
import landing.repository.ECommerceRepository
import landing2.LandingSectionsFetcher
import landing2.LandingSectionsPicker
import landing2.SectionFilterDeps
import landing2.SectionVisibilityFilter
import network2.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qualifier.QualifierFactory
import segments.SegmentResolver
import worker.host.WorkerHost

internal object SyncFactory {

    /**
     * Each run constructs new wrappers, filters and fetchers, while the values resolved with get
     * come from their own definitions. StorageRouter and DeviceInfoRepository are each resolved
     * twice. The condition list keeps this order: SDK providers first, then the settings, settings
     * state and device filters, then the actions for the user. rememberedUser may be null and is
     * passed unchanged to ActionsFactory. The same clockProvider feeds RepositoryHolder and also
     * serves as sectionsDeletedRepository.
     */
    val instance: Scope.(ParametersHolder) -> SectionsSyncDeps = { (rememberedUser: RememberedUser?) ->
        val worker = WorkerHost(
            get<NetworkClient>(),
            get<String>(QualifierFactory.named("aem_host"))
        )
        val clockProvider: ClockProvider = get()
        val jsonStorage = JsonStorage(get<StorageRouter>())
        val landingSettingsStore = LandingSettingsStore(get<StorageRouter>())
        val ecommerceRepository = ECommerceRepository(jsonStorage, landingSettingsStore)
        // Condition filters from all sources, flattened into one list
        val segmentProviders = listOf(
            SdkProviders.providers(this),
            listOf<ConditionFilter>(
                SettingsConditionFilter(landingSettingsStore),
                SettingsStateConditionFilter(landingSettingsStore),
                DeviceConditionFilter(get<DeviceInfoRepository>())
            ),
            ActionsFactory.createActions(this, rememberedUser)
        ).flatten()
        val visibilityFilter = SectionVisibilityFilter(
            conditionsFilter = segmentProviders,
            featureFlagsFilter = FeatureFlagChecker(get<FeatureFlagsRepository>()),
            targetProfileFilter = FlagsSnapshot(),
            noDeletedItemsFilter = RepositoryHolder(clockProvider)
        )
        val flagsManagerHolder = FeatureFlagsManagerHolder(featureFlagsManager = get<FeatureFlagManager>())
        val sectionsFetcher = LandingSectionsFetcher(
            eCommerceRepository = ecommerceRepository,
            messagesCardProvider = worker,
            picker = LandingSectionsPicker(
                eCommerceCardsPicker = SectionFilterDeps(
                    deviceInfoRepository = get<DeviceInfoRepository>(),
                    settingsDataSource = landingSettingsStore,
                    featureFlagFilter = flagsManagerHolder
                ),
                messagesPicker = visibilityFilter
            )
        )
        SectionsSyncDeps(
            sectionsDeletedRepository = clockProvider,
            landingConfigFetcher = get<SegmentResolver>(),
            sectionsFetcher = sectionsFetcher
        )
    }

}
