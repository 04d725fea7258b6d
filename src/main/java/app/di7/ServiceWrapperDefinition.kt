package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.fetch.LocalSettingsFetcher

/**
 * Builds a LocalSettingsFetcher from its single resolved dependency.
 */
internal class ServiceWrapperDefinition : Function2<Scope, ParametersHolder, LocalSettingsFetcher> {
  override fun invoke(p1: Scope, p2: ParametersHolder): LocalSettingsFetcher = LocalSettingsFetcher(p1.get())

  internal companion object {
    val instance = ServiceWrapperDefinition()
  }
}
