/*
 * Constructs a new FirebasePushHandler with no arguments on each call; neither the scope nor the
 * parameters are consulted, so the result depends on nothing in the container.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import push.firebase.impl.FirebasePushHandler

class EmptyStateFactory : Lambda<FirebasePushHandler>(2), Function2<Scope, ParametersHolder, FirebasePushHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): FirebasePushHandler {
        return FirebasePushHandler()
    }

    companion object {
        @JvmField
        val INSTANCE: EmptyStateFactory = EmptyStateFactory()
    }
}
