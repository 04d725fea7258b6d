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
import flags.FeatureFlagsRepository
import user.RememberedUser
import app.time.ClockProvider
import landing.repository.DeviceInfoRepository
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

object SyncFactory {

    /**
     * Needs a RememberedUser as the first parameter; it is used only to build the action filters.
     */
    val instance: Scope.(ParametersHolder) -> SectionsSyncDeps = { (rememberedUser: RememberedUser) ->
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
            SdkProviders.create(this),
            listOf<ConditionFilter>(
                SettingsConditionFilter(landingSettingsStore),
                SettingsStateConditionFilter(landingSettingsStore),
                DeviceConditionFilter(get<DeviceInfoRepository>())
            ),
            ActionsFactory.createActions(this, rememberedUser)
        ).flatten()
        val visibilityFilter = SectionVisibilityFilter(
            factories = segmentProviders,
            featureFlagChecker = FeatureFlagChecker(get<FeatureFlagsRepository>()),
            flagsSnapshot = FlagsSnapshot(),
            repositoryHolder = RepositoryHolder(clockProvider)
        )
        val flagsManagerHolder = FeatureFlagsManagerHolder(featureFlagManager = get<FeatureFlagManager>())
        val sectionsFetcher = LandingSectionsFetcher(
            ecommerceRepository = ecommerceRepository,
            worker = worker,
            sectionsPicker = LandingSectionsPicker(
                deps = SectionFilterDeps(
                    deviceInfoRepository = get<DeviceInfoRepository>(),
                    landingSettingsStore = landingSettingsStore,
                    flagsManagerHolder = flagsManagerHolder
                ),
                visibilityFilter = visibilityFilter
            )
        )
        SectionsSyncDeps(
            clockProvider = clockProvider,
            segmentResolver = get<SegmentResolver>(),
            sectionsFetcher = sectionsFetcher
        )
    }

}
