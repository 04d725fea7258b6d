/*
 * Adapts an optional MeldaRen token store to ActionStore. clear deletes each token id that getKeys
 * reports, and getKeys returns those ids. With no store, or when listing the ids is not a
 * SuccessResult, getKeys returns an empty set and clear deletes nothing.
 */
package meldaren

import error.Result2
import app.reaction.ActionStore
import token.ether.MeldaRen
import token.ether.deleteTokenContinuation
import token.ether.getTokenIdsContinuation

class GloMoMeldaRen(private val storage: MeldaRen?) : ActionStore {
    override suspend fun clear() {
        storage?.let {
            for (key in getKeys()) {
                it.deleteTokenContinuation(key)
            }
        }
    }

    override suspend fun getKeys(): Set<String> {
        var keys = emptySet<String>()
        storage?.let {
            val result = it.getTokenIdsContinuation()
            if (result is Result2.SuccessResult) {
                keys = result.value
            }
        }
        return keys
    }
}
