package app.di6

import app.cookies.CookieClearer
import app.messages.DefaultErrorMessageSource
import app.messages.ErrorMessageSource
import networking.NetworkPlugin
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
import analytics2.AnalyticsTracker
import analytics2.Tracker

/**
 * CookieClearer, Tracker, the network plugin and ErrorMessageSource are created per request; only
 * AnalyticsTracker keeps a single shared instance across the whole application.
 */
internal object AppModules3 {
    private val app: ModuleDeclaration = {
        factoryOf(::CookieClearer)
        factoryOf(::Tracker)

        // Made as di6 AnalyticsTrackerFactory makes it, which registers it as the analytics component
        // (component-dm-analytics) that the pages' analytics look up; this single replaces that factory.
        single<AnalyticsTracker>(definition = AnalyticsTrackerFactory)
        factoryOf(::NetworkPlugin)
        factory<ErrorMessageSource> { DefaultErrorMessageSource() }
    }

    val appModule: Module = module(moduleDeclaration = app)
}
