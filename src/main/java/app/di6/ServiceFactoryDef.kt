package app.di6

import configaware.ServiceFactoryClass
import featureflag.FeatureFlagManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a ServiceFactoryClass around the scope's FeatureFlagManager; that
 * manager is a singleton, so every instance from this factory shares it.
 */
object ServiceFactoryDef : Lambda<ServiceFactoryClass>(2), Function2<Scope, ParametersHolder, ServiceFactoryClass> {
	override fun invoke(scope: Scope, params: ParametersHolder): ServiceFactoryClass {
		val manager = scope.get<FeatureFlagManager>()
		return ServiceFactoryClass(
			manager
		)
	}
}
