/*
 * Reports, on the IO dispatcher, whether the account-type selector applies to this user. When
 * isPnnCustomer is false, the result is false without consulting the user type source. Otherwise
 * it is that source's isSelectorActive value.
 */
package app.user

import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import app.util.functional.SuspendSource
import kotlinx.coroutines.withContext
import user.storage.PnnUserDataSource
import user.storage.UserTypeDataSource

class IsSelectorActiveUseCase(
    private val userTypeDataSource: UserTypeDataSource,
    private val pnnUserDataSource: PnnUserDataSource,
    private val threadDispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
) : SuspendSource<Boolean> {

    override suspend fun load(): Boolean = withContext(threadDispatchers.ioDispatcher()) {
        if (pnnUserDataSource.isPnnCustomer()) {
            userTypeDataSource.isSelectorActive()
        } else {
            false
        }
    }
}
