/*
 * Returns the transient device UID wrapped in a successful DeviceUIdResponse. When the source
 * fails, the exception is logged and rethrown as DeviceUIdInvalid with the original as cause, so
 * callers never receive a Result2.Error.
 */
package devicemanager.usecase

import app.device.DeviceIdSource
import app.device.DeviceUidProvider
import app.result4.Result2
import app.usecase2.SuspendUseCase
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceUIdResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError
import kotlinx.coroutines.CoroutineDispatcher
import errors.LoggerRepository
import errors.LoggerSource

internal class GetDeviceUidUseCase(
    deviceUidRepository: DeviceUidProvider,
    loggerRepository: LoggerRepository,
    ioDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, DeviceUIdResponse>(ioDispatcher) {

    private val deviceUidSource: DeviceIdSource = deviceUidRepository
    private val logger: LoggerSource = loggerRepository

    override suspend fun doExecute(params: Unit): DeviceUIdResponse {
        return with(deviceUidSource) {
            when (val result = getTransientUid()) {
                is Result2.Success -> DeviceUIdResponse(Result2.Success(result.value))
                is Result2.Error -> {
                    // Inside with, this is deviceUidSource, so the logged class is the source's
                    // runtime class rather than this use case.
                    logger.report(result.exception, this::class.java)
                    throw DeviceManagerError.DeviceUIdError.DeviceUIdInvalid(cause = result.exception)
                }
            }
        }
    }
}
