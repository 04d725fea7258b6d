package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.storage.UserTypeDataSource

/**
 * Builds a UserTypeDataSource from its single resolved dependency.
 */
internal class CoWrapperDefinition : Function2<Scope, ParametersHolder, UserTypeDataSource> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UserTypeDataSource = UserTypeDataSource(p1.get())

  internal companion object {
    val instance = CoWrapperDefinition()
  }
}
