/*
 * Koin definition that builds a LocalSettingsFetcher around one dependency resolved from the
 * calling scope by the constructor's parameter type.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.fetch.LocalSettingsFetcher

internal class ServiceWrapperDefinition : Function2<Scope, ParametersHolder, LocalSettingsFetcher> {
  override fun invoke(scope: Scope, params: ParametersHolder): LocalSettingsFetcher = LocalSettingsFetcher(scope.get())

  internal companion object {
    val instance = ServiceWrapperDefinition()
  }
}
