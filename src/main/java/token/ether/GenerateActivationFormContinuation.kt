package token.ether

import com.rensatec.ethermobilesdk.token.model.CreateActivationRequest
import com.rensatec.ethermobilesdk.token.model.TokenActivationForm
import com.rensatec.ethermobilesdk.token.trait.impl.CreateActivationTrait
import error.Result2

/**
 * When activationServerVersion is null, the request is sent with server version "1.0".
 */
internal suspend fun MeldaRen.generateActivationFormContinuation(
    alias: String,
    dataOne: String,
    dataTwo: String,
    activationServerVersion: String?,
): Result2<TokenActivationForm> = CreateActivationTrait(
    tokenStorage = tokenStorage
).execute(
    CreateActivationRequest(
        tokenId = alias,
        deviceId = dataOne,
        authCode = dataTwo,
        protocolVersion = activationServerVersion ?: "1.0"
    )
)
