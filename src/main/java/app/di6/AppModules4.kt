/*
 * Registers the app's root Koin definitions: five feature-flag and cards singletons, a
 * FeatureFlagManager singleton, and three factories that also answer to ConfigAwareCls. Each entry
 * passes construction to its own definition object, so this module only wires types together;
 * ServiceFactoryDef, for one, looks up the FeatureFlagManager singleton.
 */
package app.di6

import cards.CardsService
import configaware.ConfigAwareCls
import configaware.ServiceFactoryClass
import configservice.ConfigAwareEntry
import config.ConfigAwareService
import featureflag.FeatureFlagManager
import featureflags.FeatureFlagsRepository
import flagsources.FeatureFlagsFetcher
import app.featureflags.FeatureFlagsRepository as FsService
import app.featureflags.FeatureFlagsHolder
import org.koin.dsl.bind
import org.koin.dsl.module

object AppModules4 {

	/**
	 * Root-scope module. Singletons stay lazy; factories build anew on each lookup.
	 */
	val appModule = module {
		single<FeatureFlagsHolder>(definition = SimpleFsFactory)

		single<FsService>(definition = FsFactory)

		single<FeatureFlagsFetcher>(definition = FeatureFlagsFactory)

		single<FeatureFlagsRepository>(definition = VersionComparisonFactory)

		single<CardsService>(definition = CardsServiceFactory)

		// These three factories all bind ConfigAwareCls, so getAll of that type returns a new
		// instance of each on every call.
		factory<ConfigAwareService>(definition = ConfigAwareFactory) bind ConfigAwareCls::class

		factory<ConfigAwareEntry>(definition = WebRequestFactory) bind ConfigAwareCls::class

		single<FeatureFlagManager>(definition = EmptyProviderSingleton) bind FeatureFlagManager::class

		factory<ServiceFactoryClass>(definition = ServiceFactoryDef) bind ConfigAwareCls::class
	}

}
