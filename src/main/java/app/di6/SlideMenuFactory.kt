/*
 * Koin definition that returns a new SlideMenuItemProvider on every call, using neither the scope
 * nor definition parameters.
 */
package app.di6

import com.rensatec.slidemenuview.SlideMenuItemProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SlideMenuFactory : Function2<Scope, ParametersHolder, SlideMenuItemProvider> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): SlideMenuItemProvider = SlideMenuItemProvider()
}
