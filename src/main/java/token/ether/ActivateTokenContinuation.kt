/*
 * Activates a token by passing the given activation, wrapped in a request, to a trait built from
 * this instance's token storage and OCRA suite.
 */
package token.ether

import com.rensatec.ethermobilesdk.token.model.ActivateTokenRequest
import com.rensatec.ethermobilesdk.token.model.TokenActivation
import com.rensatec.ethermobilesdk.token.trait.impl.ActivateTokenTrait
import error.Result2

internal suspend fun MeldaRen.activateTokenContinuation(
    activation: TokenActivation
): Result2<String> = ActivateTokenTrait(
    tokenStorage = tokenStorage,
    ocraSuite = ocraSuite
).execute(
    ActivateTokenRequest(
        activation = activation
    )
)
