package melvavo.tokenstore

import app.reaction.ActionStore
import token.ether.MeldaRen

/**
 * The soft tokens of one user (app.storage.di.LoggerDefinition makes it for the remembered user):
 * their ids, and clearing deletes each. Without a user there is no storage: no tokens.
 */
class MeldaRenStore(private val meldaRen: MeldaRen?) : ActionStore {

    override suspend fun getKeys(): Set<String> = meldaRen?.tokenStorage?.rawStorage?.listTokenIds().orEmpty()

    override suspend fun clear() {
        val storage = meldaRen?.tokenStorage ?: return
        getKeys().forEach { storage.deleteToken(it) }
    }
}
