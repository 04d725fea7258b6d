package injector

import android.content.Context
import app.di3.AppDependencies
import app.location2.LocationProviderSelector
import app.location3.GeolocationRepositoryImpl
import geolocation.JobServiceRegistrar
import integrity.IntegrityComponent
import integrity.IntegrityContext

class InjectorBase(injectorBase: AppDependencies, context: Context) {
    val integrityComponent = IntegrityComponent(
        context = IntegrityContext(appContext = context)
    )
    val permissionComponent = GeolocationRepositoryImpl(
            networkMonitor = injectorBase.networkMonitor,
            geofenceRegistry = JobServiceRegistrar(context = context),
            locationProviderSelector = LocationProviderSelector(context = context)
    )
}
