/*
 * Builds the Koin module from BrowserModuleDefinition's shared instance alone.
 */
package app.injection

import org.koin.dsl.module

object KoinModules {

    val module = module(moduleDeclaration =
        BrowserModuleDefinition.instance
    )
}
