/*
 * Scope block that binds ScopedAdapter to ScopedHandlerDefinition; callers must pass an ActionHost
 * as the first injection parameter.
 */
package app.di7

import adapter.ScopedAdapter
import org.koin.dsl.ScopeDSL

internal class ScopedAdapterModule : Function1<ScopeDSL, Unit> {
  override fun invoke(p1: ScopeDSL) {
    p1.scoped<ScopedAdapter>(definition = ScopedHandlerDefinition.instance)
  }

  internal companion object {
    val instance = ScopedAdapterModule()
  }
}
