package token.ether

import com.rensatec.ethermobilesdk.token.model.CreateActivationRequest
import com.rensatec.ethermobilesdk.token.model.TokenActivationForm
import com.rensatec.ethermobilesdk.token.trait.impl.CreateActivationTrait
import error.Result2

/**
 * When protocolVersion is null, the request is sent with server version "1.0".
 */
internal suspend fun MeldaRen.generateActivationFormContinuation(
    tokenId: String,
    deviceId: String,
    authCode: String,
    protocolVersion: String?,
): Result2<TokenActivationForm> = CreateActivationTrait(
    tokenStorage = tokenStorage
).execute(
    CreateActivationRequest(
        tokenId = tokenId,
        deviceId = deviceId,
        authCode = authCode,
        protocolVersion = protocolVersion ?: "1.0"
    )
)
