/*
 * Calling the object returns Koin parameters whose only value is the stored NetworkClient, to be
 * passed to a Koin lookup.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import kotlin.jvm.internal.Lambda
import network2.NetworkClient

class ConfigProvider(val config: NetworkClient) : Lambda<ParametersHolder>(0), Function0<ParametersHolder> {
	override fun invoke(): ParametersHolder {
		return parametersOf(config)
	}
}
