/*
 * Removes a provisioned token from storage by the request's id and returns nothing.
 */
package com.rensatec.ethermobilesdk.token.trait.impl

import com.rensatec.ethermobilesdk.token.model.DeleteTokenRequest
import tokenstorage.TokenStorage
import trait.Trait

/**
 * Delete an already provisioned token.
 */
internal class DeleteTokenTrait(private val tokenStorage: TokenStorage) : Trait<DeleteTokenRequest, Unit>() {
    override suspend fun perform(request: DeleteTokenRequest) {
        // Delegates entirely to storage, so behaviour for an unknown id rests there.
        tokenStorage.deleteToken(request.tokenId)
    }
}
