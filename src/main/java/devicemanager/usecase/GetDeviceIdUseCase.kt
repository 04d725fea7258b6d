package devicemanager.usecase

import errors.LoggerRepository
import errors.LoggerSource
import app.result4.Result2
import app.usecase2.SuspendUseCase
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceIdResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError
import com.google.android.play.core.appupdate.d_2
import device.request.DeviceIdRequest
import deviceinfo.DeviceInfoRepositoryImpl
import deviceinfo.DeviceInfoSource
import kotlinx.coroutines.CoroutineDispatcher

/**
 * jwtSignRepository is taken in but not kept.
 */
internal class GetDeviceIdUseCase(
	deviceInfoRepository: DeviceInfoRepositoryImpl,
	jwtSignRepository: d_2,
	loggerRepository: LoggerRepository,
	ioDispatcher: CoroutineDispatcher
) : SuspendUseCase<DeviceIdRequest, DeviceIdResponse>(ioDispatcher) {

	private val deviceInfoRepository: DeviceInfoSource =
		deviceInfoRepository
	private val loggerRepository: LoggerSource =
		loggerRepository

	/**
	 * Prefers the IPv4 address and falls back to the user's setting value. It throws only when
	 * both fail.
	 */
	override suspend fun doExecute(params: DeviceIdRequest): DeviceIdResponse {
		val userIdInfo = params.userId
		val deviceInfoRepository: DeviceInfoSource = this.deviceInfoRepository

		when (val result = deviceInfoRepository.ipAddressV4) {
			is Result2.Success -> {
				val ip = result.value
				return DeviceIdResponse(id = Result2.Success(ip))
			}

			is Result2.Error -> {
				val throwable = result.exception
				// Logs the IPv4 failure before trying the fallback.
				loggerRepository.report(throwable, deviceInfoRepository::class.java)
				// The fallback is keyed by the request's userId.
				return when (val result2 = deviceInfoRepository.getSettingValue(userIdInfo)) {
					is Result2.Success -> {
						val settingValue = (result2 as Result2.Success<String>).value
						DeviceIdResponse(id = Result2.Success(settingValue))
					}

					is Result2.Error -> {
						// On a second failure, the fallback's own error is logged and used
						// as the cause.
						val fallbackThrowable = result2.exception
						loggerRepository.report(fallbackThrowable, deviceInfoRepository::class.java)
						throw DeviceManagerError.DeviceIdError.DeviceIdInvalid(cause = fallbackThrowable)
					}
				}
			}
		}
	}
}
