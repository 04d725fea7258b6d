/*
 * Koin definition that returns a new ErrorInfoViewModel on every run, with no scope lookups and no
 * use of parameters; EmptyViewModelFactory2 builds the same thing.
 */
package app.di6

import errorscreen.ErrorInfoViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ScreenViewModelFactory : Lambda<ErrorInfoViewModel>, Function2<Scope, ParametersHolder, ErrorInfoViewModel> {
    public constructor(`value`: Int) : super(`value`)

    public override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ErrorInfoViewModel = ErrorInfoViewModel()

    /**
     * One shared instance is enough because invoke keeps no state.
     */
    public companion object {
        @JvmField
        public val INSTANCE: ScreenViewModelFactory = ScreenViewModelFactory(2)
    }
}
