/*
 * Runs six device checks from the repository, one after another, and packs their results into one
 * response. doExecute ignores its Unit parameter and delegates to execute, which can also be
 * called directly.
 */
package devicemanager.usecase

import app.usecase2.SuspendUseCase
import com.rensatec.ethermobilesdk.devicemanager.model.output.RenneMexResponse
import device.checker.data.RenneMexRepository
import device.checker.data.RenneMexRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher

internal class GetRenneMexUseCase(
	renneMexRepository: RenneMexRepositoryImpl,
	ioDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, RenneMexResponse>(ioDispatcher) {

	private val renneMexRepository: RenneMexRepository = renneMexRepository

	override suspend fun doExecute(params: Unit): RenneMexResponse = execute()

	suspend fun execute(): RenneMexResponse {
		// Internal repository checks
		val isHookDetected = renneMexRepository.isHookDetected()
		val isEmulatorDetected = renneMexRepository.isEmulatorDetected()
		val isRootDetected = renneMexRepository.isRootDetected()
		val isFridaDetected = renneMexRepository.isFridaCompleteDetected()
		val isMagiskDetected = renneMexRepository.isMagiskCompleteDetected()
		// Device integrity is reported as isDeveloperModeEnabled.
		val isDeviceIntegrity = renneMexRepository.checkDeviceIntegrity()

		// Arguments are passed by name, so their order here does not change which field gets which
		// result.
		return RenneMexResponse(
			isDebuggable = isHookDetected,
			isDeveloperModeEnabled = isDeviceIntegrity,
			isEmulator = isEmulatorDetected,
			isFridaCompleteDetected = isFridaDetected,
			isMagiskCompleteDetected = isMagiskDetected,
			isRoot = isRootDetected,
		)
	}
}
