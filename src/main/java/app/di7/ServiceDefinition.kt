/*
 * Koin definition that creates a BiometricCheckerImpl from the Android context registered with
 * Koin; resolution fails if no Android context was registered.
 */
package app.di7

import app.biometric2.BiometricCheckerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceDefinition : Function2<Scope, ParametersHolder, BiometricCheckerImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BiometricCheckerImpl =
        BiometricCheckerImpl(scope.androidContext())
}
