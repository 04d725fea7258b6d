package device.checker.data

import app.result4.Result2 as Result
import app.result4.suspendCatching as runSuspendCatching
import device.magisk.MagiskCompleteCheck
import frida.detection.isFridaCompleteDetected
import integrity.checkIntegrity
import rennemex.RenneMexContextSource as ServiceLocator

class RenneMexRepositoryImpl(
    val renneMex: ServiceLocator
) : RenneMexRepository {

    override suspend fun isMagiskCompleteDetected(): Result<HashMap<Int, Result<*>>> = runSuspendCatching {
        // These package names are handed to the Magisk detector together with the true flag.
        val whiteList = setOf(
            "com.mobileiron.anyware.android",
            "com.lbe.parallel.intl",
            "com.microsoft.windowsintune.companyportal",
            "com.airwatch.androidagent",
            "com.metago.astro",
            "com.lonelycatgames.Xplore",
            "net.dinglisch.android.taskerm"
        )

        MagiskCompleteCheck(renneMex.magiskDetector, true, whiteList)()
    }

    /**
     * runCatching turns any exception from the check into a failed Result.
     */
    override fun isRootDetected(): Result<Boolean> = app.result4.runCatching {
        renneMex.isRooted()
    }

    override fun isHookDetected(): Result<Boolean> = app.result4.runCatching {
        renneMex.isHooked()
    }

    /**
     * The suspend variant keeps the Frida check's failures inside the Result.
     */
    override suspend fun isFridaCompleteDetected(): Result<HashMap<Int, Result<Boolean>>> = runSuspendCatching {
        renneMex.fridaDetector.isFridaCompleteDetected()
    }

    override fun isEmulatorDetected(): Result<Boolean> = app.result4.runCatching {
        renneMex.isEmulator()
    }

    override suspend fun checkDeviceIntegrity(): Result<Boolean> = checkIntegrity(renneMex.integrityChecker)
}
