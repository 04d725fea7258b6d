/*
 * Reads the last known location from the injected provider and turns single fields of a location
 * into strings, catching every failure into a Result2.Error instead of throwing. Each catch block
 * routes through toErrorResult, which re-runs the coarse and fine permission checks at the moment
 * of failure. If the permissions pass, a GeolocationInvalid is replaced by a fresh instance, and
 * any other exception becomes the cause of a generic DeviceManagerError.
 */
package app.location3

import android.location.Location
import app.location2.LocationProvider
import app.location2.LocationProviderSelector
import app.location4.LocationPermissionChecker
import app.result4.Result2
import app.result4.getOrThrow
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError
import geolocation.JobServiceRegistrar

internal class GeolocationRepositoryImpl(
    private val permissionRepository: LocationPermissionChecker,
    private val geolocation: JobServiceRegistrar,
    private val locationProvider: LocationProvider
) : GeolocationRepository {
    /**
     * A null location throws GeolocationInvalid inside runCatching, so the caller receives an
     * Error rather than an exception. For example, an altitude of 12.5 yields Success("12.5").
     */
    override fun getAltitude(location: Location?): Result2<String> =
        runCatching {
            Result2.Success((location ?: throw DeviceManagerError.GeolocationError.GeolocationInvalid()).altitude.toString())
        }.getOrElse {
            toErrorResult(it)
        }

    override fun getLatitude(location: Location?): Result2<String> =
        runCatching {
            Result2.Success((location ?: throw DeviceManagerError.GeolocationError.GeolocationInvalid()).latitude.toString())
        }.getOrElse {
            toErrorResult(it)
        }

    override fun getAccuracy(location: Location?): Result2<String> =
        runCatching {
            Result2.Success((location ?: throw DeviceManagerError.GeolocationError.GeolocationInvalid()).accuracy.toString())
        }.getOrElse {
            toErrorResult(it)
        }

    override fun getLongitude(location: Location?): Result2<String> =
        runCatching {
            Result2.Success((location ?: throw DeviceManagerError.GeolocationError.GeolocationInvalid()).longitude.toString())
        }.getOrElse {
            toErrorResult(it)
        }

    /**
     * A provider that returns null is reported as GeolocationInvalid. Exceptions thrown by the
     * provider are caught and mapped the same way as in the field getters.
     */
    override suspend fun getLastLocation(): Result2<Location> {
        return runCatching {
            Result2.Success(
                (locationProvider ?: LocationProviderSelector(context = geolocation.context)).getLastLocation()
                    ?: throw DeviceManagerError.GeolocationError.GeolocationInvalid()
            )
        }.getOrElse {
            toErrorResult(it)
        }
    }

    // A missing location permission takes precedence over the original error.
    private fun <T> toErrorResult(it: Throwable): Result2.Error<T> = when (val permissions = checkPermissions()) {
        is Result2.Success -> Result2.Error(
            when (it) {
                is DeviceManagerError.GeolocationError.GeolocationInvalid -> DeviceManagerError.GeolocationError.GeolocationInvalid()
                else -> DeviceManagerError(cause = it)
            }
        )
        is Result2.Error -> Result2.Error(permissions.exception)
    }

    /**
     * Coarse is checked before fine, and the first exception either check raises becomes the
     * Error. A missing coarse permission is therefore reported even when fine is also missing.
     */
    private fun checkPermissions(): Result2<Unit> {
        return runCatching {
            permissionRepository.checkCoarseLocation().getOrThrow()
            permissionRepository.checkFineLocation().getOrThrow()
            Result2.Success(Unit)
        }.getOrElse {
            Result2.Error(it)
        }
    }
}
