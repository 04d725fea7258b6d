/*
 * Koin definition that returns a new ChangeUserModalFactory on every run, resolving nothing from
 * the scope and ignoring parameters.
 */
package app.di6

import app.modal.ChangeUserModalFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal, so only code in the same module can register it.
 */
internal class EmptyBeanFactory : Lambda<ChangeUserModalFactory>, Function2<Scope, ParametersHolder, ChangeUserModalFactory> {
    public constructor(`value`: Int) : super(`value`)

    public override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ChangeUserModalFactory = ChangeUserModalFactory()

    public companion object {
        // One shared instance is enough because invoke keeps no state.
        @JvmField
        public val INSTANCE: EmptyBeanFactory = EmptyBeanFactory(2)
    }
}
