/*
 * Koin definition that builds an IsTokenActiveUseCase around a single ActionStore resolved for the
 * caller's RememberedUser.
 */
package app.di7

import app.token3.IsTokenActiveUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import app.reaction.ActionStore
import user.RememberedUser

class AuthenticatorsFactory : Function2<Scope, ParametersHolder, IsTokenActiveUseCase> {
    override fun invoke(
        scope: Scope, parametersHolder: ParametersHolder
    ): IsTokenActiveUseCase {
        // The caller must pass a RememberedUser as the first parameter when asking for this
        // definition.
        val subject = parametersHolder.component1<RememberedUser>()
        // The user is passed on to the ActionStore definition, so the store is resolved for that
        // user.
        val actionStore = scope.get<ActionStore> { parametersOf(subject) }
        return IsTokenActiveUseCase(listOf(actionStore))
    }

    companion object {
        val instance: AuthenticatorsFactory = AuthenticatorsFactory()
    }
}
