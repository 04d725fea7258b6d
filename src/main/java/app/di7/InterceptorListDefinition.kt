package app.di7

import changeuser.PushNotificationSetting
import changeuser.FidoSetting
import changeuser.MelvaVoSetting
import app.filter.FeatureSet
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a FeatureSet of three features sharing the Android context; only FidoSetting also
 * takes a resolved dependency.
 */
internal class InterceptorListDefinition : Function2<Scope, ParametersHolder, FeatureSet> {
  override fun invoke(scope: Scope, params: ParametersHolder): FeatureSet {
    // reads the module property without using its value
    InterceptorModules.interceptorModule
    // Feature order in this list is kept as written.
    return FeatureSet(listOf(
      PushNotificationSetting(scope.androidContext()),
      MelvaVoSetting(scope.androidContext()),
      FidoSetting(scope.androidContext(),
      scope.get()),
    ))
  }

  internal companion object {
    val instance = InterceptorListDefinition()
  }
}
