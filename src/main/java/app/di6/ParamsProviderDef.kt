package app.di6

import org.koin.core.parameter.parametersOf
import kotlin.jvm.internal.Lambda

/**
 * Supplies the map, after ParameterMapper.b converts it, as lazily built parameters for a
 * dependent lookup.
 */
class ParamsProviderDef(val params: Map<String, Any>) : Lambda<Any>(0), Function0<Any> {
	override operator fun invoke(): Any {
		return parametersOf(ParameterMapper.b(params))
	}
}
