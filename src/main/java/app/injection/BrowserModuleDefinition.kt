/*
 * Adds a Koin factory for LandingSession built by SessionFactory.instance, so each lookup yields a
 * new session.
 */
package app.injection

import app.webapp.viewmodel.LandingSession
import org.koin.core.module.Module

class BrowserModuleDefinition : (Module) -> Unit {

    override fun invoke(
        module: Module
    ) {
        module.factory<LandingSession>(
            definition = SessionFactory.instance
        )
    }

    companion object {
        val instance = BrowserModuleDefinition()
    }
}
