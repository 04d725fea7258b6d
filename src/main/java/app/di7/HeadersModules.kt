/*
 * Koin module that registers RouterWebView as a factory, so each lookup gets a new instance from
 * SimpleFactoryDefinition, which takes no dependencies.
 */
package app.di7

import org.koin.core.module.Module
import org.koin.dsl.module
import app.webview.RouterWebView

internal object HeadersModules {
  val headersModule = module(moduleDeclaration = HeadersModuleInit.instance)

  internal class HeadersModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory<RouterWebView>(definition = SimpleFactoryDefinition.instance)
    }

    companion object {
      val instance = HeadersModuleInit()
    }
  }
}
