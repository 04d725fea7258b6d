package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import kotlin.jvm.internal.Lambda

/**
 * Calling the object passes the stored map through ParameterMapper.b and wraps the result as the
 * only Koin parameter.
 */
internal class ParamsProviderDef(val params: Map<String, Any>) : Lambda<ParametersHolder>(0), Function0<ParametersHolder> {
	override operator fun invoke(): ParametersHolder {
		return parametersOf(ParameterMapper.b(params))
	}
}
