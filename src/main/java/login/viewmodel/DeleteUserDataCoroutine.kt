/*
 * On the analytics IO context, execute hands over the view model. Its state is then set to a
 * remembered user with an empty username and no metadata, and after that the registered
 * notification is cancelled with false.
 */
package login.viewmodel

import core.dispatchers.AnalyticsDispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoginGlobalViewModel.DeleteUserDataCoroutine() {
    withContext(
        (this@DeleteUserDataCoroutine.dispatchers.value as AnalyticsDispatchers).ioContext()
    ) {
        this@DeleteUserDataCoroutine.execute { lvm ->
            var clearedUser = user.RememberedUser(username = "", metadata = null)
            clearedUser.let { newUser ->
                lvm.setMutableState(newUser)
                lvm.cancelRegisteredNotification(false)
            }
        }
    }
}
