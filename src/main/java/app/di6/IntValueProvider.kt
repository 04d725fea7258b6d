/*
 * Wraps the stored int in a fresh ParametersHolder on each call, for passing as Koin get
 * parameters.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class IntValueProvider(private val value: Int) : Lambda<ParametersHolder>(0), Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(value)
    }
}
