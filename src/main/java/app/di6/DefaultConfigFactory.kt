package app.di6

import kotlin.jvm.internal.Lambda
import device.request.DeviceCheckPolicy
import device.request.DeviceUidRequest
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Always requests the device UID with the default check policy; parameters are ignored.
 */
internal object DefaultConfigFactory : Lambda<DeviceUidRequest>(2), Function2<Scope, ParametersHolder, DeviceUidRequest> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): DeviceUidRequest {
        return DeviceUidRequest(
            policy = DeviceCheckPolicy.DEFAULT
        )
    }
}
