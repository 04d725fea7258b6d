/*
 * Koin definition that builds a ProfileRepository from the Android context registered with Koin;
 * resolving it throws if no Android context was set at startup.
 */
package app.di7

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.ProfileRepository

internal class ContextSingleDefinition : Function2<Scope, ParametersHolder, ProfileRepository> {
  override fun invoke(scope: Scope, params: ParametersHolder): ProfileRepository = ProfileRepository(scope.androidContext())

  internal companion object {
    val instance = ContextSingleDefinition()
  }
}
