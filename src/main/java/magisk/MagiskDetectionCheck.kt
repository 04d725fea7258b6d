package magisk

import app.di.MagiskServiceApi
import com.rensatec.ethermobilesdk.rennemex.magisk.service.MagiskService
import logging.LogDispatcher
import rennemex.logging.reportException

/**
 * The binder of [MagiskService]: runs its checks (Magisk's known paths, then the native check) in
 * the service's process and answers 1 when either finds Magisk, 0 when neither does, and -1 when
 * both failed, after reporting the failures.
 */
internal class MagiskDetectionCheck(
    private val service: MagiskService,
) : MagiskServiceApi.Stub() {

    override fun checkMagisk(): Int {
        val checks = listOf(MagiskService.checkMagiskPathsPresent(), MagiskService.checkMagiskPresentNative())
        checks.mapNotNull { it.exceptionOrNull() }.forEach {
            LogDispatcher.reportException(it, MagiskDetectionCheck::class.java)
        }
        val answers = checks.mapNotNull { it.getOrNull() }
        return when {
            answers.any { it == true || it == 1 } -> 1
            answers.isEmpty() -> -1
            else -> 0
        }
    }
}
