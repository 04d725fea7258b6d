/*
 * User data source whose clear simply empties the wrapped ActionStore, melvaVo.
 */
package app.melvavo.store

import app.reaction.ActionStore
import user.storage.UserDataSource

internal class TotpTokenStore(private val melvaVo: ActionStore) : UserDataSource {

    override suspend fun clear() {
        melvaVo.clear()
    }
}
