package device.checker.data

import app.result4.Result2

/**
 * Each check wraps thrown errors in Result2 instead of throwing, except checkDeviceIntegrity.
 */
interface RenneMexRepository {
    suspend fun isMagiskCompleteDetected(): Result2<HashMap<Int, Result2<*>>>
    fun isRootDetected(): Result2<Boolean>
    fun isHookDetected(): Result2<Boolean>
    suspend fun isFridaCompleteDetected(): Result2<HashMap<Int, Result2<Boolean>>>
    fun isEmulatorDetected(): Result2<Boolean>
    suspend fun checkDeviceIntegrity(): Result2<Boolean>
}
