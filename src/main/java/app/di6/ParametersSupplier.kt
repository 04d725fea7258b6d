package app.di6

import app.koin.parameter.FlowFactory

/**
 * Defers turning the context map into parameters until the container actually asks for them.
 */
internal class ParametersSupplier(private val contextParameters: Map<String, Any>) : () -> Any {
    override fun invoke(): Any {
        // Injected parameters carry only the hash of the map, not the map itself.
        val hashId = AppModules.getContextHash(contextParameters)
        return FlowFactory.parametersOf(hashId)
    }
}
