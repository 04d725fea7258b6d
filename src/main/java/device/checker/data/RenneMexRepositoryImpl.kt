package device.checker.data

import app.di.ServiceLocator
import app.result.Result
import app.result.runCatching
import app.result.runSuspendCatching
import integrity.checkIntegrity

class RenneMexRepositoryImpl(
    val renneMex: ServiceLocator
) : RenneMexRepository {

    override suspend fun isMagiskCompleteDetected(): Result<Boolean> = runSuspendCatching {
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

        renneMex.magiskDetector.isMagiskDetected(true, whiteList)
    }

    /**
     * runCatching turns any exception from the check into a failed Result.
     */
    override fun isRootDetected(): Result<Boolean> = runCatching {
        renneMex.isRooted()
    }

    override fun isHookDetected(): Result<Boolean> = runCatching {
        renneMex.isHooked()
    }

    /**
     * The suspend variant keeps the Frida check's failures inside the Result.
     */
    override suspend fun isFridaCompleteDetected(): Result<Boolean> = runSuspendCatching {
        renneMex.fridaDetector.isFridaDetected()
    }

    override fun isEmulatorDetected(): Result<Boolean> = runCatching {
        renneMex.isEmulator()
    }

    override suspend fun checkDeviceIntegrity(): ExperienceState = checkIntegrity(renneMex.integrityChecker)
}
