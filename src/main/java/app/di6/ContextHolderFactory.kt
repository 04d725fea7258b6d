/*
 * Koin definition that builds an AppVersionStorage from the Context registered in the scope; the
 * passed parameters are never read.
 */
package app.di6

import android.content.Context
import app.storage5.AppVersionStorage
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ContextHolderFactory : Lambda<AppVersionStorage>, Function2<Scope, ParametersHolder, AppVersionStorage> {
    /**
     * Requires a Context definition, because get fails rather than returning null.
     */
    public override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AppVersionStorage = AppVersionStorage(scope.get<Context>())
    /**
     * Lambda takes the arity, so 2 matches the two invoke arguments.
     */
    public constructor(`value`: Int) : super(`value`)
    public companion object {
        @kotlin.jvm.JvmField
        public val INSTANCE: ContextHolderFactory = ContextHolderFactory(2)
    }
}
