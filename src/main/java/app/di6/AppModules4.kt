package app.di6

import cards.CardsService
import configaware.ConfigAwareCls
import configaware.ServiceFactoryClass
import configservice.ConfigAwareEntry
import configservice.ConfigAwareService
import featureflag.FeatureFlagManager
import flags.FeatureFlagsRepository
import fsservice.FeatureFlags
import fsservice.FsService
import fsservice.SimpleFsService
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

object AppModules4 {

	/**
	 * Root-scope module. Each singleton is registered, and it is also passed to b when the module
	 * flag a is set.
	 */
	val appModule = a0.x0_2.e {
		val rootQualifier = wu0.b_2.e
		val singleKind = Kind.Singleton
		val factoryKind = Kind.Factory

		// SimpleFsService
		val sfsBean = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = SimpleFsService::class,
			qualifier = null,
			definition = SimpleFsFactory,
			kind = singleKind,
			secondaryTypes = emptyList()
		)
		val sfsFactory = SingleInstanceFactory(sfsBean)
		a(sfsFactory)
		// b is called only when a is true, so singletons stay lazy otherwise.
		if (a) {
			b(sfsFactory)
		}

		// FsService
		val fsBean = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = FsService::class,
			qualifier = null,
			definition = FsFactory,
			kind = singleKind,
			secondaryTypes = emptyList()
		)
		val fsFactory = SingleInstanceFactory(fsBean)
		a(fsFactory)
		if (a) {
			b(fsFactory)
		}

		// FeatureFlags
		val ffBean = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = FeatureFlags::class,
			qualifier = null,
			definition = FeatureFlagsFactory,
			kind = singleKind,
			secondaryTypes = emptyList()
		)
		val ffFactory = SingleInstanceFactory(ffBean)
		a(ffFactory)
		if (a) {
			b(ffFactory)
		}

		// FeatureFlagsRepository
		val ffrBean = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = FeatureFlagsRepository::class,
			qualifier = null,
			definition = VersionComparisonFactory,
			kind = singleKind,
			secondaryTypes = emptyList()
		)
		val ffrFactory = SingleInstanceFactory(ffrBean)
		a(ffrFactory)
		if (a) {
			b(ffrFactory)
		}

		// CardsService
		val csBean = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = CardsService::class,
			qualifier = null,
			definition = CardsServiceFactory,
			kind = singleKind,
			secondaryTypes = emptyList()
		)
		val csFactory = SingleInstanceFactory(csBean)
		a(csFactory)
		if (a) {
			b(csFactory)
		}

		// ConfigAwareService
		val casBeanDef = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = ConfigAwareService::class,
			qualifier = null,
			definition = ConfigAwareFactory,
			kind = factoryKind,
			secondaryTypes = emptyList()
		)
		// Factory binding: every lookup creates a new ConfigAwareService, with ConfigAwareCls
		// added as a secondary type.
		val casFactoryDef = FactoryInstanceFactory(casBeanDef)
		yu0.a_2.a(androidx.appcompat.app.f0_2.n(this, casFactoryDef, this, casFactoryDef), ConfigAwareCls::class)

		// ConfigAwareEntry
		val drsBeanDef = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = ConfigAwareEntry::class,
			qualifier = null,
			definition = WebRequestFactory,
			kind = factoryKind,
			secondaryTypes = emptyList()
		)
		val drsFactoryDef = FactoryInstanceFactory(drsBeanDef)
		// ConfigAwareEntry is also bound as ConfigAwareCls, so ConfigAwareCls resolves to more
		// than one definition.
		yu0.a_2.a(androidx.appcompat.app.f0_2.n(this, drsFactoryDef, this, drsFactoryDef), ConfigAwareCls::class)

		// FeatureFlagManager
		val ffmBean = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = FeatureFlagManager::class,
			qualifier = null,
			definition = EmptyProviderSingleton,
			kind = singleKind,
			secondaryTypes = emptyList()
		)
		val ffmFactory = SingleInstanceFactory(ffmBean)
		a(ffmFactory)
		if (a) {
			b(ffmFactory)
		}
		// Also exposes the singleton as FeatureFlagManager. ServiceFactoryDef resolves it by that
		// type.
		yu0.a_2.a(KoinDefinition(this, ffmFactory), FeatureFlagManager::class)

		// ServiceFactoryClass
		val casBeanDef2 = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = ServiceFactoryClass::class,
			qualifier = null,
			definition = ServiceFactoryDef,
			kind = factoryKind,
			secondaryTypes = emptyList()
		)
		val casFactoryDef2 = FactoryInstanceFactory(casBeanDef2)
		// A third ConfigAwareCls binding. All three share this secondary type, so a lookup by it
		// returns several candidates.
		yu0.a_2.a(androidx.appcompat.app.f0_2.n(this, casFactoryDef2, this, casFactoryDef2), ConfigAwareCls::class)
	}

}
