package app.di6

import app.cells.host.CacheRegistry
import app.di2.androidApplication
import app.inject.BiometricsPromptFactory
import biometric.BiometricAuthPrompt
import component.ComponentContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BiometricsRegistrar {

    /**
     * Returns nothing; the prompt is stored in the cache under "biometrics" and the hash of the
     * params' activity.
     */
    val instance: Scope.(ParametersHolder) -> Unit = { (params: Map<String, Any>) ->
        val prompt: ComponentContext = BiometricAuthPrompt(androidApplication(), "biometrics")
        prompt.setParams(BiometricsPromptFactory.buildPromptParams())
        CacheRegistry.register(
            "biometrics",
            params.getContextHash(),
            prompt
        )
    }

}
