/*
 * Builds two components from the app dependencies and the Android context when constructed: an
 * integrity component wrapping the context, and a geolocation repository that combines the
 * supplied permission repository with a job registrar and a location provider selector, both built
 * from the same context.
 */
package injector

import android.content.Context
import app.di3.AppDependencies
import app.location2.LocationProviderSelector
import app.location3.GeolocationRepositoryImpl
import geolocation.JobServiceRegistrar
import integrity.IntegrityComponent
import integrity.IntegrityContext

internal class InjectorBase(appDependencies: AppDependencies, context: Context) {
    val integrityComponent = IntegrityComponent(
        context = IntegrityContext(appContext = context)
    )
    val permissionComponent = GeolocationRepositoryImpl(
            permissionRepository = appDependencies.permissionRepository,
            geolocation = JobServiceRegistrar(context = context),
            locationProvider = LocationProviderSelector(context = context)
    )
}
