/*
 * Loads the account type through the data source on the IO dispatcher. It passes on the possibly
 * null value unchanged.
 */
package app.user

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.functional.SuspendSource
import user.AccountType
import user.storage.UserTypeDataSource

class GetUserTypeUseCase(
    private val dataSource: UserTypeDataSource,
) : SuspendSource<AccountType?> {

    /**
     * Fixed to Dispatchers.IO and cannot be supplied through the constructor.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun load(): AccountType? {
        return withContext(dispatcher) {
            dataSource.loadUserType()
        }
    }
}
