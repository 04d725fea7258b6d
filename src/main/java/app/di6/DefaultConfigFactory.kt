/*
 * Supplies a DeviceUIdRequest that always uses DeviceCheckPolicy.Default and reads nothing from
 * the scope or the parameters.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import device.request.DeviceCheckPolicy
import device.request.DeviceUIdRequest
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DefaultConfigFactory : Lambda<DeviceUIdRequest>(2), Function2<Scope, ParametersHolder, DeviceUIdRequest> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceUIdRequest {
        return DeviceUIdRequest(
            policy = DeviceCheckPolicy.Default
        )
    }
}
