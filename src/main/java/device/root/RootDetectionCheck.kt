package device.root

import app.di.DetectionCheck
import com.rensatec.ethermobilesdk.rennemex.root.service.RootService
import common.result.getOrThrow
import rennemex.logging.reportException
import telemetry.LogDispatcher

class RootDetectionCheck(
    private val rootService: RootService,
) : DetectionCheck() {
    /**
     * Returns 1 when rooted, 0 when not, and -1 when the check throws, after reporting the
     * failure.
     */
    override fun isRooted(): Int {
        return with(rootService) {
            runCatching {
                if (RootService.isDeviceRooted(applicationContext).getOrThrow()) 1 else 0
            }
                .onFailure { throwable ->
                    LogDispatcher.reportException(throwable, RootDetectionCheck::class.java)
                }
                .getOrDefault(-1)
        }
    }
}
