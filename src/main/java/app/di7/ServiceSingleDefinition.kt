/*
 * Koin definition that builds a ProviderListHolder from the Android application; CacheDefinition
 * resolves a ProviderListHolder and reads its providers list.
 */
package app.di7

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.di5.ProviderListHolder

internal class ServiceSingleDefinition : Function2<Scope, ParametersHolder, ProviderListHolder> {
  override fun invoke(scope: Scope, params: ParametersHolder): ProviderListHolder = ProviderListHolder(scope.androidApplication())

  internal companion object {
    val instance = ServiceSingleDefinition()
  }
}
