package device.checker.data

import app.result4.Result2 as Result

/**
 * Each check wraps thrown errors in Result instead of throwing, except checkDeviceIntegrity.
 */
interface RenneMexRepository {
    suspend fun isMagiskCompleteDetected(): Result<HashMap<Int, Result<*>>>
    fun isRootDetected(): Result<Boolean>
    fun isHookDetected(): Result<Boolean>
    suspend fun isFridaCompleteDetected(): Result<HashMap<Int, Result<Boolean>>>
    fun isEmulatorDetected(): Result<Boolean>
    suspend fun checkDeviceIntegrity(): Result<Boolean>
}
