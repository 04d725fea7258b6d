/*
 * Koin definition that returns the value named ObjectSource itself, the same instance on every
 * call, ignoring scope and parameters.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import source.ObjectSource

internal class ObjectSingleDefinition : Function2<Scope, ParametersHolder, ObjectSource> {
  override
      fun invoke
    (scope: Scope, params: ParametersHolder): ObjectSource = ObjectSource

  internal companion object {
    val instance = ObjectSingleDefinition()
  }
}
