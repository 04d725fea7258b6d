package app.di7

import app.di6.getContextHash
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Supplies the injection parameters derived from the given params map.
class ParamsProvider(private val params: Map<String, Any?>) : Function0<ParametersHolder> {
    /**
     * The one positional parameter of the resolved definition: the context hash of the map's
     * activity.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(params.getContextHash())
}
