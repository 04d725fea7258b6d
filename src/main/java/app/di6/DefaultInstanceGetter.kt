/*
 * Hands back the FirebasePushSource Kotlin object itself rather than constructing anything, so
 * every resolution yields that same instance whatever scope or parameters are given.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import push.firebase.impl.FirebasePushSource

class DefaultInstanceGetter : Lambda<FirebasePushSource>(2), Function2<Scope, ParametersHolder, FirebasePushSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): FirebasePushSource {
        return FirebasePushSource
    }

    companion object {
        @JvmField
        val INSTANCE: DefaultInstanceGetter = DefaultInstanceGetter()
    }
}
