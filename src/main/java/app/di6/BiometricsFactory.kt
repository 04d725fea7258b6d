/*
 * Koin definition that creates a biometric prompt for the caller's context, registers it in
 * CacheRegistry under that context's hash, and pairs it with the scope's DeviceAccessChecker in a
 * BiometricDefinition.
 */
package app.di6

import app.biometry.BiometricDefinition
import app.biometry.DeviceAccessChecker
import app.cells.host.CacheRegistry
import app.di2.androidApplication
import app.inject.BiometricsPromptFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import biometric.BiometricAuthPrompt

internal object BiometricsFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The caller must pass the context map as parameter 0, because its hash keys the
        // registration below.
        val arg = params.elementAt<Map<String, Any>>(0, Map::class)
        val hashId = arg.getContextHash()
        val biometricAuthPrompt = BiometricAuthPrompt(scope.androidApplication(), "biometrics")
        biometricAuthPrompt.setPromptParams(BiometricsPromptFactory.instance.buildPromptParams())
        CacheRegistry.register("biometrics", hashId, biometricAuthPrompt)

        // The declared return type is Any, so callers receive a one-element
        // List<BiometricDefinition> and must cast it themselves.
        return listOf(
            BiometricDefinition(
                scope.get<DeviceAccessChecker>(),
                biometricAuthPrompt
            )
        )
    }
}
