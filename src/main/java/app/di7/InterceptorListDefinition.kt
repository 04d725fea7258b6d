package app.di7

import changeuser.PushNotificationSetting as ContextFeature
import changeuser.FidoSetting as ControlledFeature
import changeuser.MelvaVoSetting as ResourceFeature
import app.filter.FeatureSet
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a FeatureSet of three features sharing the Android context; only ControlledFeature also
 * takes a resolved dependency.
 */
internal class InterceptorListDefinition : Function2<Scope, ParametersHolder, FeatureSet> {
  override fun invoke(p1: Scope, p2: ParametersHolder): FeatureSet {
    // reads the module property without using its value
    InterceptorModules.interceptorModule
    // Feature order in this list is kept as written.
    return FeatureSet(listOf(
      ContextFeature(p1.androidContext()),
      ResourceFeature(p1.androidContext()),
      ControlledFeature(p1.androidContext(),
      p1.get()),
    ))
  }

  internal companion object {
    val instance = InterceptorListDefinition()
  }
}
