package meldaren

import error.Result2
import app.reaction.ActionStore
import token.ether.MeldaRen

/**
 * With a null storage every operation is a no-op and the list is empty.
 */
class GloMoMeldaRen(private val storage: MeldaRen?) : ActionStore {
    override suspend fun deleteAllTokenList() {
        storage?.let {
            for (key in getTokenList()) {
                it.deleteToken(key)
            }
        }
    }

    /**
     * Any non-success result is treated as an empty set rather than an error.
     */
    override suspend fun getTokenList(): Set<String> {
        var keys = emptySet<String>()
        storage?.let {
            val result = it.getTokenIds()
            if (result is Result2.Success) {
                keys = result.value
            }
        }
        return keys
    }
}
