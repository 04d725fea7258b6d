package app.di6

import app.util.MiscUtils
import org.koin.core.module.Module
import org.koin.core.qualifier.named

object WebAppModuleHolder {

    @JvmField
    val webAppModule = MiscUtils.buildModule(WebAppModuleDefinition)

    private object WebAppModuleDefinition : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // Everything in WebAppScopeModule exists only inside scopes opened with this
            // qualifier.
            module.scope(
                named("key_scope_web_app_view_model"),
                WebAppScopeModule,
            )
        }
    }
}
