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

    val loggerRepository = LoggerRepository()
    val deviceInfoRepository = DeviceInfoRepositoryImpl(ServiceLocator(application.applicationContext))
    val renneMexRepository = RenneMexRepositoryImpl(RenneMexContextSource(application.applicationContext))

    /**
     * This block runs after the three properties above are set and before deviceUidRepository is
     * created, because initializers run in declaration order.
     */
    init {
        com.google.android.play.core.appupdate.d_2.a(application, 30)
        // Only reads the shared instance; the value is not kept.
        UidManager
    }

    val deviceUidRepository = DeviceUidProvider()
    val permissionRepository: LocationPermissionCheckerImpl = LocationPermissionCheckerImpl(application.applicationContext)

    /**
     * Runs after permissionRepository is set and before jwtSignRepository is created; the
     * created object is not kept.
     */
    init {
        MiscCodecHelper()
    }

    val jwtSignRepository = com.google.android.play.core.appupdate.d_2()
}
