/*
 * Builds the fixed list of login conditions from a Koin scope. Two filters get a Boolean suspend
 * source, resolved by name with the remembered user as its parameter. One filter takes no
 * dependency, and the last two read the StorageRouter.
 */
package app.actions

import app.conditions.Condition
import app.conditions.IsNotOpenPayUserFilter
import app.conditions.IsOpenPayUserFilter
import app.conditions.IsMelvaVoAvailableFilter
import app.conditions.IsMelvaVoNotAvailableFilter
import app.conditions.ShutdownFilter
import app.storage2.StorageRouter
import app.util.functional.SuspendSource
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import user.RememberedUser

object ActionsFactory {
    /**
     * Each get call resolves from the scope at call time, so the scope must already define the
     * named source and StorageRouter, or Koin throws.
     */
    fun createActions(factoryScope: Scope, rememberedUser: RememberedUser?): List<Condition> =
        listOf(
            IsMelvaVoAvailableFilter(factoryScope.get<SuspendSource<Boolean>>(named("is_token_active_use_case")) { parametersOf(rememberedUser) }),
            IsMelvaVoNotAvailableFilter(factoryScope.get<SuspendSource<Boolean>>(named("is_token_active_use_case")) { parametersOf(rememberedUser) }),
            ShutdownFilter(),
            IsOpenPayUserFilter(factoryScope.get<StorageRouter>()),
            IsNotOpenPayUserFilter(factoryScope.get<StorageRouter>())
        )
}
