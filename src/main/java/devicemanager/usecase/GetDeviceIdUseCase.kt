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
	 * Prefers the Android id and falls back to the user's fingerprint. It throws only when
	 * both fail.
	 */
	override suspend fun doExecute(params: DeviceIdRequest): DeviceIdResponse {
		val userIdInfo = params.userId
		val deviceInfoRepository: DeviceInfoSource = this.deviceInfoRepository

		when (val result = deviceInfoRepository.androidId) {
			is Result2.Success -> {
				val androidId = result.value
				return DeviceIdResponse(id = Result2.Success(androidId))
			}

			is Result2.Error -> {
				val throwable = result.exception
				// Logs the Android id failure before trying the fallback.
				loggerRepository.report(throwable, deviceInfoRepository::class.java)
				// The fallback is keyed by the request's userId.
				return when (val result2 = deviceInfoRepository.getUserFingerprint(userIdInfo)) {
					is Result2.Success -> {
						val fingerprint = result2.value
						DeviceIdResponse(id = Result2.Success(fingerprint))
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
