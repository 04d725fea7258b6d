/*
 * Exposes the root check through the RootServiceApi stub and reduces it to an Int: 1 when the
 * device is rooted, 0 when it is not, and -1 when the check throws.
 */
package device.root

import app.di.RootServiceApi
import com.rensatec.ethermobilesdk.rennemex.root.service.RootService
import app.result4.getOrThrow
import com.rensatec.ethermobilesdk.rennemex.root.service.RootService.Companion.isDeviceRooted
import rennemex.logging.reportException
import logging.LogDispatcher

internal class RootDetectionCheck(
    private val rootService: RootService,
) : RootServiceApi.Stub() {
    override fun isRooted(): Int {
        return with(rootService) {
            runCatching {
                // Any throw raised here, including one from getOrThrow, is caught below and
                // reported before -1 is returned.
                if (applicationContext.isDeviceRooted().getOrThrow()) 1 else 0
            }
                .onFailure { throwable ->
                    LogDispatcher.reportException(throwable, RootDetectionCheck::class.java)
                }
                .getOrDefault(-1)
        }
    }
}
