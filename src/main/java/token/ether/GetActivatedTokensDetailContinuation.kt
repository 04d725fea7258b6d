/*
 * Reads details of activated tokens by running a storage-backed trait with no input.
 */
package token.ether

import com.rensatec.ethermobilesdk.token.trait.impl.GetActivatedTokensDetailTrait

internal suspend fun
        MeldaRen.getActivatedTokensDetailContinuation() =
    GetActivatedTokensDetailTrait(tokenStorage)
    .execute(Unit)
