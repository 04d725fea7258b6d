package app.di6

import org.koin.core.parameter.parametersOf
import kotlin.jvm.internal.Lambda
import network2.NetworkClient

/**
 * Wraps a fixed NetworkClient as a parameter holder for a later container lookup.
 */
class ConfigProvider(val config: NetworkClient) : Lambda<Any>(0), Function0<Any> {
	override fun invoke(): Any {
		return parametersOf(config)
	}
}
