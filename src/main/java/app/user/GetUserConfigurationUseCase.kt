/*
 * Builds a UserProfileConfiguration pairing the remembered user with an optional account type. All
 * reads run inside one withContext block. Callers choose the immediate main dispatcher or the IO
 * dispatcher for it. When no user type data source is supplied, the account type is always null.
 */
package app.user

import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import app.storage2.StorageTarget
import kotlinx.coroutines.withContext
import user.AccountType
import user.UserProfileConfiguration
import user.storage.RememberedUserDataSource
import user.storage.UserTypeDataSource

class GetUserConfigurationUseCase(
    private val rememberedUserDataSource: RememberedUserDataSource,
    private val userTypeDataSource: UserTypeDataSource?
) {

    private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()

    suspend fun execute(forcePersonal: Boolean = false,
                        mainDispatcher: Boolean = false): UserProfileConfiguration {
        // A true mainDispatcher picks mainImmediate, and anything else picks IO. The default is
        // IO.
        val dispatcher = (if (mainDispatcher) dispatchers.mainImmediate() else dispatchers.ioDispatcher())

        return withContext(dispatcher){

            val profileUser = rememberedUserDataSource.loadRememberedUser()

            // The user type is only exposed while the selector is active; forcePersonal stores PERSONAL
            val userTypeWithPNN = userTypeDataSource?.let {
                // The flag and the stored type are both read before the check, so loadUserType
                // runs even when the selector is inactive.
                val isActive = it.storage.getBoolean("is-selector-active", StorageTarget.Local)
                val userType = it.loadUserType()

                if (!isActive) {
                    null
                } else if (userType != null && userType != AccountType.PERSONAL && forcePersonal) {
                    it.storage.put("user_type", "PERSONAL")
                    AccountType.PERSONAL
                } else {
                    userType
                }
            }

            UserProfileConfiguration(profileUser, userTypeWithPNN)
        }
    }
}
