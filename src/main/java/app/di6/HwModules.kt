package app.di6

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import settings.AppSettingsResultObserver
import settings.TermsObserver
import settings.WebAppSettingsObserver
import settings.fetch.SettingsObserver

object HwModules {

	/**
	 * Each settings observer is a factory, created anew on every lookup.
	 */
	val hwModule = a0.x0_2.e {
		val rootQualifier = wu0.b_2.e
		val factoryKind = Kind.Factory

		val tsBeanDef = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = TermsObserver::class,
			qualifier = null,
			definition = DmTermsFactory,
			kind = factoryKind,
			secondaryTypes = emptyList()
		)
		val tsFactoryDef = FactoryInstanceFactory(tsBeanDef)
		// Each definition is also bound to SettingsObserver, so resolving every SettingsObserver
		// yields all three observers.
		yu0.a_2.a(
			androidx.appcompat.app.f0_2.n(this, tsFactoryDef, this, tsFactoryDef),
			SettingsObserver::class
		)

		val csBeanDef = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = WebAppSettingsObserver::class,
			qualifier = null,
			definition = WebDispatcherFactory2,
			kind = factoryKind,
			secondaryTypes = emptyList()
		)
		val csFactoryDef = FactoryInstanceFactory(csBeanDef)
		yu0.a_2.a(
			androidx.appcompat.app.f0_2.n(this, csFactoryDef, this, csFactoryDef),
			SettingsObserver::class
		)

		// AppSettingsResultObserver
		val asroBeanDef = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = AppSettingsResultObserver::class,
			qualifier = null,
			definition = FactoryDef,
			kind = factoryKind,
			secondaryTypes = emptyList()
		)
		val asroFactoryDef = FactoryInstanceFactory(asroBeanDef)
		// AppSettingsResultObserver joins the SettingsObserver set like the other two. Removing
		// the secondary type would leave it out of that set.
		yu0.a_2.a(
			androidx.appcompat.app.f0_2.n(this, asroFactoryDef, this, asroFactoryDef),
			SettingsObserver::class
		)
	}

}
