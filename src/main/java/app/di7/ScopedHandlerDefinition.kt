/*
 * Koin definition that builds an ActionHandler from the ActionHost given as the first injection
 * parameter and one scope-resolved dependency; resolution fails without that parameter.
 */
package app.di7

import action.ActionHost
import actionhandler.ActionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScopedHandlerDefinition : Function2<Scope, ParametersHolder, ActionHandler> {
  override
      fun invoke
    (p1: Scope, p2: ParametersHolder): ActionHandler = ActionHandler(
    p2.elementAt(0, ActionHost::class),
    p1.get(),
  )

  internal companion object {
    val instance = ScopedHandlerDefinition()
  }
}
