/*
 * Holds one NetworkClient and hands it out as injection parameters, so a Koin get call can receive
 * it as its first parameter.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import network2.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

public class CapturedProviderLambda(
    provider: NetworkClient,
) : Lambda<ParametersHolder>(0), Function0<ParametersHolder> {
    @JvmField
    public val provider: NetworkClient = provider

    /**
     * Builds a new ParametersHolder each time Koin invokes it.
     */
    public override operator fun invoke(): ParametersHolder = parametersOf(provider)
}
