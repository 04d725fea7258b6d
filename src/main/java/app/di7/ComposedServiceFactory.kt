/*
 * Builds a BiometricLoginViewModel by resolving its five constructor arguments from the Koin scope
 * in order, ignoring the ParametersHolder.
 */
package app.di7

import biometriclogin.BiometricLoginViewModel
import fido.auth.FidoDependencies
import app.controls.StatefulControls
import app.controls.Toggleable
import app.biometric2.BiometricChecker
import settings.fetch.LocalSettingsFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComposedServiceFactory: Function2<Scope, ParametersHolder, BiometricLoginViewModel> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	): BiometricLoginViewModel {
		return BiometricLoginViewModel(
			scope.get<FidoDependencies>(),
			scope.get<StatefulControls>(),
			scope.get<BiometricChecker>(),
			scope.getOrNull<LocalSettingsFetcher>(),
			scope.get<Toggleable>()
		)
	}
}
