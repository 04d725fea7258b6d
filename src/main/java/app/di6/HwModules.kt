/*
 * Registers three settings observers as factories, each also bound to SettingsObserver, so getAll
 * of SettingsObserver builds a new instance of all three on each call.
 */
package app.di6

import org.koin.dsl.bind
import org.koin.dsl.module
import settings.AppSettingsResultObserver
import settings.TermsObserver
import settings.WebAppSettingsObserver
import settings.fetch.SettingsObserver

object HwModules {

	val hwModule = module {
		factory<TermsObserver>(definition = DmTermsFactory) bind SettingsObserver::class

		factory<WebAppSettingsObserver>(definition = WebDispatcherFactory2) bind SettingsObserver::class

		factory<AppSettingsResultObserver>(definition = FactoryDef) bind SettingsObserver::class
	}

}
