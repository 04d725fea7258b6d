package app.di7

import quavino.QuaviNoScope
import org.koin.dsl.ScopeDSL

/**
 * Registers QuaviNoViewDefinition as the scoped provider for QuaviNoScope.
 */
internal class QuaviNoScopeModule : Function1<ScopeDSL, Unit> {
  override fun invoke(p1: ScopeDSL) {
    p1.scoped<QuaviNoScope>(definition = QuaviNoViewDefinition.instance)
  }

  internal companion object {
    val instance = QuaviNoScopeModule()
  }
}
