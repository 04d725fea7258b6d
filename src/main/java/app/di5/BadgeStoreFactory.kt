/*
 * Koin definition function that builds a BadgeStore from the Context resolved in the calling
 * scope; the parameters are ignored.
 */
package app.di5

import android.content.Context
import badges.BadgeStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BadgeStoreFactory private constructor() : Function2<Scope, ParametersHolder, BadgeStore> {

    companion object {
        val INSTANCE = BadgeStoreFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): BadgeStore =
        BadgeStore(scope.get<Context>())
}
