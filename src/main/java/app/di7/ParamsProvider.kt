package app.di7

import app.di6.AppModules
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Supplies the injection parameters derived from the given params map.
class ParamsProvider(private val params: Map<String, Any?>) : Function0<ParametersHolder> {
    /**
     * The spread operator turns the returned array into separate positional parameters for the
     * resolved definition.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(*AppModules.getContextHash(params))
}
