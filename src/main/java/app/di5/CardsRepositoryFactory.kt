/*
 * Koin definition that wires a SessionTokenDispatcher from the SessionTokenGenerator and
 * UserTypeDataSource resolved in the calling scope.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.SessionTokenDispatcher
import app.session.SessionTokenGenerator
import user.storage.UserTypeDataSource

class CardsRepositoryFactory private constructor() :
    (Scope, ParametersHolder) -> SessionTokenDispatcher {

    companion object {
        val INSTANCE = CardsRepositoryFactory()
    }

    /**
     * Both lookups run on every call, in argument order, so each dependency must be defined in or
     * visible from the scope, or get throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SessionTokenDispatcher =
        SessionTokenDispatcher(
            scope.get<SessionTokenGenerator>(),
            scope.get<UserTypeDataSource>(),
        )
}
