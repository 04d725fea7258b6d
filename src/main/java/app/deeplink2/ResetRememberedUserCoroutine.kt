/*
 * Resolves a DeleteUserDataUseCase through the delegate's koinServiceHolder and awaits its load.
 * The lookup scope depends on whether the holder is an ou0.b_2, and the cast throws if the lookup
 * returns null or another type.
 */
package app.deeplink2

import app.user.DeleteUserDataUseCase
import usertype.FalseFlowSupplier
import app.usertype.UserTypeIxleNiaViewModelDelegate

internal suspend fun resetRememberedUser(delegate: UserTypeIxleNiaViewModelDelegate) {
    val koinService = delegate.koinServiceHolder
    val scope = if (koinService is ou0.b_2) koinService.i() else koinService.getKoin().a.d
    val resetUserUseCase = scope.b(
        FalseFlowSupplier,
        DeleteUserDataUseCase::class,
        null
    ) as DeleteUserDataUseCase
    resetUserUseCase.load()
}
