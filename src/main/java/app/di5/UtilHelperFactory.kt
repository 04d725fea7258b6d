/*
 * Koin definition that creates a new UtilHelper on each call and ignores the scope and parameters.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import util.UtilHelper

class UtilHelperFactory private constructor() : Function2<Scope, ParametersHolder, UtilHelper> {

    companion object {
        val INSTANCE = UtilHelperFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): UtilHelper = UtilHelper()
}
