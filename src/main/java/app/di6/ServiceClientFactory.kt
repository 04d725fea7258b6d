package app.di6

import kotlin.jvm.internal.Lambda
import devicemanager.request.DeviceUploadSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds DeviceUploadSource; both the user data sources and the client come from the scope by
 * their declared parameter types.
 */
internal object ServiceClientFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Any {
        return DeviceUploadSource(
            userDataSources = p1.get(),
            client = p1.get()
        )
    }
}
