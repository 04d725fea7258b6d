/*
 * Returns the remembered user synchronously on the caller's thread. Each get reads the data source
 * again, without caching.
 */
package app.user

import app.util.functional.ValueSupplier
import user.RememberedUser
import user.storage.RememberedUserDataSource

class UserDataProvider(
    private val rememberedUserDataSource: RememberedUserDataSource
) : ValueSupplier<RememberedUser?> {
    override fun get(): RememberedUser? = rememberedUserDataSource.loadRememberedUser()
}
