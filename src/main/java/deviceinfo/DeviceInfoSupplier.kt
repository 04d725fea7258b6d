/*
 * Reads one device value per instance: invoke fetches the repository's ServiceLocator and
 * caseIndex picks the branch. The branches return an OS or JVM string, a theme response, a Play
 * services check, the UTC offset, the screen height text or the RAM total.
 */
package deviceinfo

import com.rensatec.ethermobilesdk.deviceinfo.data.SystemTheme
import com.rensatec.ethermobilesdk.devicemanager.model.output.SystemThemeStateResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

// caseIndex selects which device value is read
internal class DeviceInfoSupplier (private val repository: DeviceInfoRepositoryImpl,
                                  private val caseIndex: Int
) : () -> Any? {
    /**
     * The return type is Any? so that one class can serve properties of several types; the
     * repository's cast decides which type each branch must give.
     */
    override fun invoke(): Any? {
        val deviceInfo = repository.deviceInfo

        // Any index outside 0 to 5, negative ones included, falls to the RAM branch, which fails
        // when getRam returns null.
        return when (caseIndex) {
            0 -> deviceInfo.system.systemInfo.osVersion ?:
            throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()

            1 -> when (deviceInfo.system.systemTheme) {
                SystemTheme.LIGHT -> SystemThemeStateResponse.LightThemeState
                SystemTheme.DARK -> SystemThemeStateResponse.DarkThemeState
                SystemTheme.UNDEFINED -> SystemThemeStateResponse.UndefinedThemeState
            }

            // Only ConnectionResult.SUCCESS counts, so any other status code gives false.
            2 -> GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                    deviceInfo.system.context.applicationContext) == ConnectionResult.SUCCESS

            3 -> deviceInfo.system.systemInfo.javaVmName ?:
            throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()

            4 -> deviceInfo.timeZone.getUtcOffset()

            // toInt drops any fraction before the text is made, so a height of 2400.7 gives
            // "2400".
            5 -> deviceInfo.display.screenDimensions.value.height.toInt().toString()

            else -> (deviceInfo.hardware.getRam() ?:
            throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()).total
        }
    }
}
