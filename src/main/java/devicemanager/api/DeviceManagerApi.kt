/*
 * Offers suspend calls for device data. Each call builds a new use case from repositories held by
 * one AppDependencies instance, runs execute, and unwraps the result with getOrThrow before
 * wrapping the value in Result2.Success. runCatching catches anything thrown during construction,
 * execution or unwrapping, and toFailure turns it into Result2.Error. Every use case receives
 * Dispatchers.IO.
 */
package devicemanager.api

import android.app.Application
import app.di3.AppDependencies
import app.result4.Result2
import app.result4.getOrThrow
import com.rensatec.ethermobilesdk.devicemanager.model.output.RenneMexResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceIdResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceInfoResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceTypeResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceUIdResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError
import device.request.DeviceCheckPolicy
import device.request.DeviceIdRequest
import device.request.DeviceUIdRequest
import devicemanager.usecase.GetRenneMexUseCase
import devicemanager.usecase.GetDeviceIdUseCase
import devicemanager.usecase.GetDeviceInfoUseCase
import devicemanager.usecase.GetDeviceTypeUseCase
import devicemanager.usecase.GetDeviceUidUseCase
import devicemanager.usecase.GetStoredDeviceUidUseCase
import errors.LoggerRepository
import kotlinx.coroutines.Dispatchers

/**
 * Every call reports errors as an Error holding a DeviceManagerError rather than throwing.
 */
class DeviceManagerApi internal constructor(
    application: Application
) {
    /**
     * Handed to every use case this class builds.
     */
    private val ioDispatcher = Dispatchers.IO

    /**
     * Created once per API instance from the application and shared by all calls. Use cases are
     * rebuilt on each call, but their repositories come from here.
     */
    internal val dataSource = AppDependencies(application)

    /**
     * Runs once, when the instance is constructed.
     */
    init {
        LoggerRepository.logVerbose(
            "Initializing Ether Device Manager version 2.4.0"
        )
    }

    /**
     * The use case takes no input, so it is given Unit. A failed result makes getOrThrow throw,
     * and getOrElse turns that into an Error.
     */
    suspend fun renneMexResponse(
    ): Result2<RenneMexResponse> = runCatching {
        Result2.Success(
            GetRenneMexUseCase(dataSource.renneMexRepository, ioDispatcher)
                .execute(Unit)
                .getOrThrow()
        )
    }.getOrElse { it.toFailure() }

    /**
     * Needs the device-info, JWT-signing and logger repositories, and passes the caller's request
     * straight to execute.
     */
    suspend fun deviceIdResponse(
        request: DeviceIdRequest
    ): Result2<DeviceIdResponse> = runCatching {
        Result2.Success(
            GetDeviceIdUseCase(
                dataSource.deviceInfoRepository,
                dataSource.jwtSignRepository,
                dataSource.loggerRepository,
                ioDispatcher
            ).execute(request).getOrThrow()
        )
    }.getOrElse { it.toFailure() }

    suspend fun deviceInfoResponse(
    ): Result2<DeviceInfoResponse> = runCatching {
        Result2.Success(
            GetDeviceInfoUseCase(dataSource.deviceInfoRepository, ioDispatcher)
                .execute(Unit)
                .getOrThrow()
        )
    }.getOrElse { it.toFailure() }

    /**
     * Reads from renneMexRepository, the same repository as renneMexResponse, not from
     * deviceInfoRepository.
     */
    suspend fun deviceTypeResponse(
    ): Result2<DeviceTypeResponse> = runCatching {
        Result2.Success(
            GetDeviceTypeUseCase(dataSource.renneMexRepository, ioDispatcher)
                .execute(Unit)
                .getOrThrow()
        )
    }.getOrElse { it.toFailure() }

    suspend fun deviceUidResponse(
        request: DeviceUIdRequest
    ): Result2<DeviceUIdResponse> = runCatching {
        // Default runs GetDeviceUidUseCase and Short runs GetStoredDeviceUidUseCase, with the same
        // repositories and dispatcher. Because this when is used as an expression, any new
        // DeviceCheckPolicy value needs its own branch here.
        val response = when (request.policy) {
            DeviceCheckPolicy.Default -> {
                GetDeviceUidUseCase(
                    deviceUidRepository = dataSource.deviceUidRepository,
                    loggerRepository = dataSource.loggerRepository,
                    ioDispatcher = ioDispatcher
                ).execute(Unit).getOrThrow()
            }
            DeviceCheckPolicy.Short -> {
                GetStoredDeviceUidUseCase(
                    deviceUidRepository = dataSource.deviceUidRepository,
                    loggerRepository = dataSource.loggerRepository,
                    ioDispatcher = ioDispatcher
                ).execute(Unit).getOrThrow()
            }
        }
        // Reached only when the chosen use case returned without throwing.
        Result2.Success(response)
    }.getOrElse { it.toFailure() }

    companion object {
        /**
         * A DeviceManagerError passes through unchanged; anything else becomes its cause, so every
         * Error carries a DeviceManagerError.
         */
        private fun <T> Throwable.toFailure() =
            Result2.Error<T>(
                if (this is DeviceManagerError) {
                    this
                } else {
                    // Keeps the original throwable as the cause so its type and stack trace are
                    // not lost.
                    DeviceManagerError(cause = this)
                }
            )
    }
}
