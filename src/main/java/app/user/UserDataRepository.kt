/*
 * Loads the remembered user, which may be null, by running
 * RememberedUserDataSource.loadRememberedUser on the IO dispatcher, so suspending callers do not
 * block their own thread.
 */
package app.user

import app.util.functional.SuspendSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.RememberedUser
import user.storage.RememberedUserDataSource

class UserDataRepository(private val rememberedUserDataSource: RememberedUserDataSource) : SuspendSource<RememberedUser?> {

    private val dispatcher = Dispatchers.IO

    override suspend fun load(): RememberedUser? {
        return withContext(dispatcher) { rememberedUserDataSource.loadRememberedUser() }
    }

}
