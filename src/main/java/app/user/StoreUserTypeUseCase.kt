/*
 * Stores the account type's name under "user_type". The put runs inside withContext on the
 * injected dispatcher, IO by default, so execute suspends the caller until the put completes.
 */
package app.user

import app.util.functional.SuspendScopedAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.AccountType
import user.storage.UserTypeDataSource

class StoreUserTypeUseCase(
    val dataSource: UserTypeDataSource,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SuspendScopedAction<AccountType, Unit> {

    override suspend fun execute(params: AccountType) {
        withContext(dispatcher) {
            dataSource.storage.put("user_type", params.name)
        }
    }
}
