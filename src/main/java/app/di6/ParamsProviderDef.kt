package app.di6

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the map, after ParameterMapper.b converts it, as lazily built parameters for a
 * dependent lookup.
 */
class ParamsProviderDef(val params: Map<String, Any>) : Lambda<Any>(0), Function0<Any> {
	override operator fun invoke(): Any {
		return uu0.b_2.a(ParameterMapper.b(params))
	}
}
