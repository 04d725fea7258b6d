/*
 * Reports whether the device is an emulator from the repository's root check alone. A true result
 * gives Emulator, while false or an error gives Mobile, so the response always holds
 * Result2.Success.
 */
package devicemanager.usecase

import app.result4.Result2
import app.usecase2.SuspendUseCase
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceType
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceTypeResponse
import device.checker.data.RenneMexRepository
import device.checker.data.RenneMexRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher

internal class GetDeviceTypeUseCase(
    renneMexRepository: RenneMexRepositoryImpl,
    ioDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, DeviceTypeResponse>(ioDispatcher) {

    private val renneMexSource: RenneMexRepository = renneMexRepository

    override suspend fun doExecute(params: Unit): DeviceTypeResponse {
        // The result is held in isRooted so that the Success branch can read its Boolean value
        // after the smart cast.
        return when (val isRooted = renneMexSource.isRootDetected()) {
            // A failed check is reported as a regular mobile device
            is Result2.Error -> DeviceTypeResponse(Result2.Success(DeviceType.Mobile))
            is Result2.Success -> {
                if (isRooted.value) DeviceTypeResponse(Result2.Success(DeviceType.Emulator))
                else DeviceTypeResponse(Result2.Success(DeviceType.Mobile))
            }
        }
    }
}
