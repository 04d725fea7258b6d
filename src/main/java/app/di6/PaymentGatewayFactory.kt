/*
 * Koin definition that builds ChangeUserBehaviorModal. Its features delegate is the bound
 * ProfileFilter and its remembered-user use case is the bound UserDataProvider.
 */
package app.di6

import app.behaviour.ChangeUserBehaviorModal
import app.filter.ProfileFilter
import app.user.UserDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentGatewayFactory : Function2<Scope, ParametersHolder, ChangeUserBehaviorModal> {
    /**
     * Both are unqualified, required lookups, so a missing binding fails resolution.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangeUserBehaviorModal = ChangeUserBehaviorModal(
        activeUserFeaturesDelegate = scope.get(qualifier = null, clazz = ProfileFilter::class),
        getRememberedUserUseCase = scope.get(qualifier = null, clazz = UserDataProvider::class)
    )
}
