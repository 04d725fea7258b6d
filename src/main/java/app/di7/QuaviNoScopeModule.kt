package app.di7

import handlers.EventsHandler
import org.koin.dsl.ScopeDSL

/**
 * Registers QuaviNoViewDefinition as the scoped provider for the screen's EventsHandler.
 */
internal class QuaviNoScopeModule : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeModule: ScopeDSL) {
    scopeModule.scoped<EventsHandler>(definition = QuaviNoViewDefinition.instance)
  }

  internal companion object {
    val instance = QuaviNoScopeModule()
  }
}
