/*
 * Deletes the token with the given id by passing a wrapped request to a trait that works on the
 * instance's token storage.
 */
package token.ether

import com.rensatec.ethermobilesdk.token.model.DeleteTokenRequest
import com.rensatec.ethermobilesdk.token.trait.impl.DeleteTokenTrait
import error.Result2

internal suspend fun MeldaRen.deleteTokenContinuation(
    tokenId: String
): Result2<Unit> = DeleteTokenTrait(
    tokenStorage = tokenStorage
).execute(
    DeleteTokenRequest(
        tokenId = tokenId
    )
)
