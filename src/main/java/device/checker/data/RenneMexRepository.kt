package device.checker.data

import app.result.Result

/**
 * Each check wraps thrown errors in Result instead of throwing, except checkDeviceIntegrity.
 */
interface RenneMexRepository {
    suspend fun isMagiskCompleteDetected(): Result<Boolean>
    fun isRootDetected(): Result<Boolean>
    fun isHookDetected(): Result<Boolean>
    suspend fun isFridaCompleteDetected(): Result<Boolean>
    fun isEmulatorDetected(): Result<Boolean>
    suspend fun checkDeviceIntegrity(): ExperienceState
}
