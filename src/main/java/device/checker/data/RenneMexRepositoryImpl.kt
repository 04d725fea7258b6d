/*
 * Answers each device check by delegating to the RenneMexContextSource given at construction.
 * Suspend checks use the suspend catching helper and plain checks use runCatching, both from the
 * result package.
 */
package device.checker.data

import app.result4.Result2
import app.result4.suspendCatching as runSuspendCatching
import device.magisk.MagiskCompleteCheck
import frida.detection.isFridaCompleteDetected
import integrity.checkIntegrity
import rennemex.RenneMexContextSource

class RenneMexRepositoryImpl(
    val renneMex: RenneMexContextSource
) : RenneMexRepository {

    override suspend fun isMagiskCompleteDetected(): Result2<HashMap<Int, Result2<*>>> = runSuspendCatching {
        // A fixed set of package names handed to MagiskCompleteCheck as its list; the set is
        // rebuilt on each call.
        val whiteList = setOf(
            "com.mobileiron.anyware.android",
            "com.lbe.parallel.intl",
            "com.microsoft.windowsintune.companyportal",
            "com.airwatch.androidagent",
            "com.metago.astro",
            "com.lonelycatgames.Xplore",
            "net.dinglisch.android.taskerm"
        )

        // Constructs the check and invokes it at once, so its map of per-key Result2 values
        // becomes the successful result.
        MagiskCompleteCheck(renneMex.magiskDetector, true, whiteList)()
    }

    /**
     * runCatching turns any exception from the check into a failed Result2.
     */
    override fun isRootDetected(): Result2<Boolean> = app.result4.runCatching {
        renneMex.isRooted()
    }

    override fun isHookDetected(): Result2<Boolean> = app.result4.runCatching {
        renneMex.isHooked()
    }

    /**
     * The suspend variant keeps the Frida check's failures inside the Result2.
     */
    override suspend fun isFridaCompleteDetected(): Result2<HashMap<Int, Result2<Boolean>>> = runSuspendCatching {
        renneMex.fridaDetector.isFridaCompleteDetected()
    }

    override fun isEmulatorDetected(): Result2<Boolean> = app.result4.runCatching {
        renneMex.isEmulator()
    }

    /**
     * There is no catching wrapper here, so the result is whatever checkIntegrity returns for the
     * source's integrity checker.
     */
    override suspend fun checkDeviceIntegrity(): Result2<Boolean> = checkIntegrity(renneMex.integrityChecker)
}
