/*
 * Lists stored tokens that have an activation, as each ID with its activation timestamp, sorted
 * newest first.
 */
package com.rensatec.ethermobilesdk.token.trait.impl

import com.rensatec.ethermobilesdk.token.model.TokenDetail
import tokenstorage.TokenStorage
import trait.Trait

internal class GetActivatedTokensDetailTrait(
    private val tokenStorage: TokenStorage
) : Trait<Unit, List<TokenDetail>>() {

    override suspend fun perform(input: Unit): List<TokenDetail> {
        return tokenStorage.rawStorage.listTokenIds().orEmpty().mapNotNull { tokenId ->
            val token = tokenStorage.getToken(tokenId)
            // A token whose activation is null yields null here, so mapNotNull drops it; a null ID
            // list from storage gives an empty result.
            token.activation?.let {
                TokenDetail(
                    id = tokenId,
                    activationTimestamp = it.timestamp
                )
            }
        }.sortedByDescending {
            it.activationTimestamp
        }
    }
}
