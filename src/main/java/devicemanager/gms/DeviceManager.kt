package devicemanager.gms

import android.app.Application
import app.di3.AppDependencies
import app.result4.Result2
import app.result4.getOrThrow
import com.rensatec.ethermobilesdk.devicemanager.model.output.RenneMexPlayIntegrityResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceManagerResponse.DeviceManagerGmsResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.GeolocationResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError
import rennemex.usecase.GetRenneMexPlayIntegrityUseCase
import devicemanager.api.DeviceManagerApi
import devicemanager.usecase.GetLastGeolocationUseCase
import device.request.DeviceIdRequest
import device.request.DeviceUIdRequest
import device.request.RenneMexPlayIntegrityRequest
import errors.LoggerRepository
import injector.InjectorBase
import kotlinx.coroutines.Dispatchers

/**
 * Each instance builds its own injector and DeviceManagerApi from the given application.
 */
class DeviceManager(
    application: Application
) {
    /**
     * Passed to both use cases as their dispatcher.
     */
    private val ioDispatcher = Dispatchers.IO

    /**
     * DeviceManagerApi instance used to interact with device data.
     */
    private val deviceManagerApi = DeviceManagerApi(application)

    /**
     * GmsClient Inyector that initializes the necessary dependencies for GMS integrations.
     */
    private val gmsClient = InjectorBase(
        appDependencies = AppDependencies(application),
        context = application
    ).also {
        // Runs once per DeviceManager, when the property initializer builds the injector during
        // construction.
        LoggerRepository.logVerbose(
            "Initializing Ether Device Manager GMS version 2.4.0"
        )
    }



    /**
     * Executes the Play Integrity checker use case.
     *
     * @param playIntegrityRequest Request containing nonce data for the Play Integrity check.
     * @return The response from the device checker, or a failure holding a [DeviceManagerError].
     */
    suspend fun renneMexPlayIntegrityResponse(
        playIntegrityRequest: RenneMexPlayIntegrityRequest
    ): Result2<RenneMexPlayIntegrityResponse> {

        return runCatching {
            // getOrThrow turns a failed use-case result into an exception, so the single getOrElse
            // below handles every error path.
            val response: RenneMexPlayIntegrityResponse = GetRenneMexPlayIntegrityUseCase(
                renneMexPlayIntegrityRepository = gmsClient.integrityComponent,
                ioDispatcher = ioDispatcher,
            )
                .execute(playIntegrityRequest)
                .getOrThrow()

            Result2.Success(response)

        }.getOrElse { throwable ->

            val deviceManagerError: DeviceManagerError =
                throwable as? DeviceManagerError ?: DeviceManagerError(cause = throwable)

            // A throwable that is already a DeviceManagerError is passed on unchanged; any other
            // is wrapped, so callers only ever get a DeviceManagerError.
            Result2.Error(deviceManagerError)
        }
    }

    /**
     * Fetches the last geolocation through the permission component and maps errors the same way
     * as the Play Integrity check.
     */
    suspend fun geolocationResponse(): Result2<GeolocationResponse> {
        return runCatching {
            val response: GeolocationResponse = GetLastGeolocationUseCase(
                geolocationRepository = gmsClient.permissionComponent,
                ioDispatcher = ioDispatcher
            )
                .execute(Unit)
                .getOrThrow()

            Result2.Success(response)

        }.getOrElse { throwable ->

            val deviceManagerError: DeviceManagerError =
                throwable as? DeviceManagerError ?: DeviceManagerError(cause = throwable)

            Result2.Error(deviceManagerError)
        }
    }

    /**
     * Performs the full Device Manager workflow by calling all the use cases one after another.
     *
     * @param deviceIdRequest Request data to fetch a device ID.
     * @param deviceUidRequest Request data to fetch a device UID.
     * @param playIntegrityRequest Request data for Play Integrity checks.
     *
     * @return A consolidated [DeviceManagerGmsResponse] holding each individual result,
     * or a failure holding a [DeviceManagerError] if an unexpected error occurs.
     */
    suspend fun gmsApi(
        deviceIdRequest: DeviceIdRequest,
        deviceUidRequest: DeviceUIdRequest,
        playIntegrityRequest: RenneMexPlayIntegrityRequest,
    ): Result2<DeviceManagerGmsResponse> {
        // Arguments are evaluated one after another in the order written. An exception from any
        // fetch call fails the whole response. The Play Integrity and geolocation calls return
        // their own Result2, so their failures stay inside the response instead.
        return runCatching {
            Result2.Success(
                DeviceManagerGmsResponse(
                    deviceIdResponse = deviceManagerApi.deviceIdResponse(deviceIdRequest),
                    deviceUIdResponse = deviceManagerApi.deviceUidResponse(deviceUidRequest),
                    deviceTypeResponse = deviceManagerApi.deviceTypeResponse(),
                    deviceInfoResponse = deviceManagerApi.deviceInfoResponse(),
                    renneMexResponse = deviceManagerApi.renneMexResponse(),
                    renneMexPlayIntegrityResponse = renneMexPlayIntegrityResponse(playIntegrityRequest),
                    geolocationResponse = geolocationResponse()
                )
            )
        }.getOrElse { throwable ->
            val deviceManagerError: DeviceManagerError =
                throwable as? DeviceManagerError ?: DeviceManagerError(cause = throwable)
            Result2.Error(deviceManagerError)
        }
    }
}
