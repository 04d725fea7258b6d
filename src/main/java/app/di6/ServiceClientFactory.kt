package app.di6

import kotlin.jvm.internal.Lambda
import devicemanager.request.DeviceUploadSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds DeviceUploadSource; both the remembered user's data source and the device manager's
 * request config come from the scope by their declared parameter types.
 */
internal object ServiceClientFactory : Lambda<DeviceUploadSource>(2), Function2<Scope, ParametersHolder, DeviceUploadSource> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceUploadSource {
        return DeviceUploadSource(
            rememberedUserDataSource = scope.get(),
            deviceManagerRequestConfig = scope.get()
        )
    }
}
