/*
 * Supplies the held activity as the only Koin injection parameter each time it is invoked.
 */
package app.di6

import android.app.Activity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ActivitySupplier(private val activity: Activity) : Function0<ParametersHolder> {
    override fun invoke() = parametersOf(activity)
}
