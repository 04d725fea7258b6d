/*
 * Koin module whose only content is the web app view model scope, filled with WebAppScopeModule's
 * definitions.
 */
package app.di6

import org.koin.dsl.module
import org.koin.core.module.Module
import org.koin.core.qualifier.named

object WebAppModuleHolder {

    @JvmField
    val webAppModule = module(moduleDeclaration = WebAppModuleDefinition)

    private object WebAppModuleDefinition : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // These definitions resolve only from scope instances created with this qualifier, not
            // from the root scope.
            module.scope(
                named("key_scope_web_app_view_model"),
                WebAppScopeModule,
            )
        }
    }
}
