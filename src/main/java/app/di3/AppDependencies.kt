package app.di3

import android.app.Application
import app.device.DeviceUidProvider
import app.location4.LocationPermissionCheckerImpl
import app.network.MiscCodecHelper
import app.services.ServiceLocator
import app.uid.UidManager
import deviceinfo.DeviceInfoRepositoryImpl
import device.checker.data.RenneMexRepositoryImpl
import rennemex.RenneMexContextSource
import errors.LoggerRepository

internal class AppDependencies(application: Application) {

    val deviceInfoProvider = LoggerRepository()
    val securityChecker = DeviceInfoRepositoryImpl(ServiceLocator(application.applicationContext))
    val emulatorChecker = RenneMexRepositoryImpl(RenneMexContextSource(application.applicationContext))

    /**
     * This block runs after the three properties above are set and before networkMonitor is
     * created, because initializers run in declaration order.
     */
    init {
        com.google.android.play.core.appupdate.d_2.a(application, 30)
        // Only reads the shared instance; the value is not kept.
        UidManager
    }

    val networkMonitor = DeviceUidProvider()
    val translationRepository: LocationPermissionCheckerImpl = LocationPermissionCheckerImpl(application.applicationContext)

    /**
     * Runs after translationRepository is set and before geolocationTracker is created; the
     * created object is not kept.
     */
    init {
        MiscCodecHelper()
    }

    val geolocationTracker = com.google.android.play.core.appupdate.d_2()
}
