/*
 * Turns the play integrity settings of the resolved RemoteConfig into a
 * RenneMexPlayIntegrityRequest that carries a nonce and a cloud project number.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import device.request.RenneMexPlayIntegrityRequest
import remoteconfig.RemoteConfig
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConfigPairFactory : Lambda<RenneMexPlayIntegrityRequest>(2), Function2<Scope, ParametersHolder, RenneMexPlayIntegrityRequest> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RenneMexPlayIntegrityRequest {
        return scope.get<RemoteConfig>()
            .playIntegrity
            .let { (nonce, cloudProjectNumber) ->
                RenneMexPlayIntegrityRequest(
                    nonce = nonce,
                    cloudProjectNumber = cloudProjectNumber
                )
            }
    }
}
