/*
 * Koin definition that builds a UserTypeDataSource around one dependency resolved from the calling
 * scope by its inferred type.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.storage.UserTypeDataSource

internal class CoWrapperDefinition : Function2<Scope, ParametersHolder, UserTypeDataSource> {
  override fun invoke(scope: Scope, params: ParametersHolder): UserTypeDataSource = UserTypeDataSource(scope.get())

  internal companion object {
    val instance = CoWrapperDefinition()
  }
}
