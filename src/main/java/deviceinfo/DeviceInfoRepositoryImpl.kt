/*
 * Exposes device, settings and time values as Result2 values by handing a numbered branch of a
 * supplier object to a private casting wrapper, so failures land in the result instead of escaping
 * the getter. The suppliers read device services through the ServiceLocator held in deviceInfo.
 * The three NTP functions share one private lookup that asks two servers in turn. Each parses that
 * lookup's timestamp text and returns it as epoch milliseconds, as a UTC ISO string or as a plain
 * date.
 */
package deviceinfo

import app.result4.Result2
import app.result4.getOrThrow
import app.result4.suspendCatching as runSuspendCatching
import app.security.interceptor.LazyProvider
import app.security.interceptor.ViewFactory
import app.services.ServiceLocator
import app.ui.carousel.InitializerFunction
import app.ui.common.SupplierFunction
import com.rensatec.ethermobilesdk.devicemanager.model.output.NfcState
import com.rensatec.ethermobilesdk.devicemanager.model.output.SystemThemeStateResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import deviceinfo.DeviceInfoSupplier2 as DeviceSystemSupplier

/**
 * deviceInfo has to stay readable from outside the class, because DeviceInfoSupplier reaches the
 * device services through repository.deviceInfo.
 */
internal class DeviceInfoRepositoryImpl(
    val deviceInfo: ServiceLocator) : DeviceInfoSource {

    /**
     * Each getter builds a new supplier on every read, so nothing is cached and repeated reads
     * query the device again. The number picks a branch inside that particular supplier class, so
     * the same number means different values in different classes: branch 1 of
     * DeviceStatusSupplier backs model, while branch 1 of DeviceInfoSupplier backs the theme.
     */
    override val networkIpAddressVersion4: Result2<String>
        get() = runCatching(DeviceSystemSupplier(this, 0))

    override val systemPropertiesRuntimeName: Result2<String>
        get() = runCatching(DeviceSystemSupplier(this, 1))

    override val model: Result2<String>
        get() = runCatching(DeviceStatusSupplier(this, 1))

    override val androidId: Result2<String>
        get() = runCatching(DeviceSystemSupplier(this, 5))

    override val networkSignalStrength: Result2<Int>
        get() = runCatching(DeviceSystemSupplier(this, 4))

    override val languageCode: Result2<String>
        get() = runCatching(DeviceSystemSupplier(this, 2))

    override val storageTotalUnit: Result2<String>
        get() = runCatching(DeviceSettingsSupplier(this, 4))

    override val systemPropertiesOsVersion: Result2<String>
        get() = runCatching(DeviceInfoSupplier(repository = this, 0))

    override val isMicrophonePresent: Result2<Boolean>
        get() = runCatching(DeviceSystemSupplier(this, 3))

    override val storageTotal: Result2<String>
        get() = runCatching(DeviceRuntimeSupplier(this, 2))

    override val applicationVersionCode: Result2<String>
        get() = runCatching(DeviceSettingsSupplier(this, 2))

    override val screenHeight: Result2<String>
        get() = runCatching(DeviceInfoSupplier(this, 5))

    override val screenWidth: Result2<String>
        get() = runCatching(DeviceStatusSupplier(this, 4))

    override val ramUsedPercent: Result2<Int>
        get() = runCatching(DeviceSettingsSupplier(this, 5))

    override val currentTimeZone: Result2<String>
        get() = runCatching(DeviceInfoSupplier(this, 4))

    /**
     * Unlike the device-backed properties, this supplier is built without this repository, as are
     * those behind currentDate and currentDateIso.
     */
    override val currentTime: Result2<Long>
        get() = runCatching(SupplierFunction(2))

    override val systemPlatformName: Result2<String>
        get() = runCatching(DeviceStatusSupplier(this, 5))

    override val systemPropertiesRuntimeVersion: Result2<String>
        get() = runCatching(DeviceRuntimeSupplier(this, 0))

    override val manufacturer: Result2<String>
        get() = runCatching(DeviceEnvironmentSupplier(this, 2))

    override val currentDate: Result2<String>
        get() = runCatching(InitializerFunction(4))

    override val systemCurrentTheme: Result2<SystemThemeStateResponse>
        get() = runCatching(DeviceInfoSupplier(this, 1))

    override val systemPropertiesJavaVmVersion: Result2<String>
        get() = runCatching(DeviceEnvironmentSupplier(this, 3))

    override val screenBrightnessLevelPercent: Result2<Int>
        get() = runCatching(DeviceEnvironmentSupplier(this, 1))

    /**
     * userId is handed to the supplier along with this repository and branch 2, and a new value is
     * computed on each call.
     */
    override fun getUserFingerprint(userId: String): Result2<String> =
        runCatching(ViewFactory(2, this, userId))

    override val systemPlatformVersionName: Result2<String>
        get() = runCatching(DeviceRuntimeSupplier(this, 4))

    override val currentDateIso: Result2<String>
        get() = runCatching(LazyProvider(3))

    override val systemPlatformVersionCode: Result2<String>
        get() = runCatching(DeviceEnvironmentSupplier(this, 6))

    override val systemPropertiesJavaVmName: Result2<String>
        get() = runCatching(DeviceInfoSupplier(this, 3))

    override val screenIsLocked: Result2<Boolean>
        get() = runCatching(DeviceEnvironmentSupplier(this, 4))

    override val isCaptivePortal: Result2<Boolean>
        get() = runCatching(DeviceStatusSupplier(this, 6))

    override val isWifiSecured: Result2<Boolean>
        get() = runCatching(DeviceRuntimeSupplier(this, 1))

    override val isAutomaticDateAndTime: Result2<Boolean>
        get() = runCatching(DeviceSettingsSupplier(this, 3))

    override val isBluetoothEnabled: Result2<Boolean>
        get() = runCatching(DeviceSettingsSupplier(this, 1))

    override val isAutomaticZone: Result2<Boolean>
        get() = runCatching(DeviceSettingsSupplier(this, 0))

    override val batteryLevelPercent: Result2<Int>
        get() = runCatching(DeviceStatusSupplier(this, 2))

    override val languageName: Result2<String>
        get() = runCatching(DeviceRuntimeSupplier(this, 3))

    override val applicationVersionName: Result2<String>
        get() = runCatching(DeviceStatusSupplier(this, 0))

    override val networkIpAddressVersion6: Result2<String>
        get() = runCatching(DeviceStatusSupplier(this, 3))

    override val isProxy: Result2<Boolean>
        get() = runCatching(DeviceEnvironmentSupplier(this, 5))

    override val isGmsAvailable: Result2<Boolean>
        get() = runCatching(DeviceInfoSupplier(this, 2))

    override val nfcStatus: Result2<NfcState>
        get() = runCatching(DeviceEnvironmentSupplier(this, 0))

    /**
     * The result is in milliseconds since the epoch. The Z in the pattern reads a numeric offset,
     * so a text ending in +0200 becomes the instant two hours earlier in UTC, and Date.time gives
     * its millisecond count. getOrThrow turns a failed lookup into this call's failure.
     */
    override suspend fun currentTimeNtp(): Result2<Long> = runSuspendCatching {
        val dateTime = currentDateTimeNtp().getOrThrow()
        val formatter  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

        // Text that does not match the pattern makes parse throw rather than return null.
        formatter.parse(dateTime)?.time
            ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
    }

    override suspend fun currentDateTimeNtpIso(): Result2<String> = runSuspendCatching {

        val dateTime = currentDateTimeNtp().getOrThrow()
        // The same pattern as currentTimeNtp is used, so both functions read the lookup's text
        // identically.
        val formatToParse  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        // The 'Z' here is a literal letter, so the formatter is set to UTC to match it.
        val formatToPrint  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }

        val parsedDate = formatToParse.parse(dateTime)
            ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
        // The parsed text carries whole seconds only, so the millisecond field always prints as
        // .000; an input time of 10:15:30+0000 prints as 10:15:30.000Z.
        formatToPrint.format(parsedDate)
    }

    /**
     * Unlike currentDateTimeNtpIso, the output formatter keeps the device's default time zone, so
     * near midnight the printed day can differ from the UTC day. An instant at 23:30 UTC prints as
     * the next day on a device set to +0200.
     */
    override suspend fun currentDateNtp(): Result2<String> = runSuspendCatching {
        val dateTime = currentDateTimeNtp().getOrThrow()
        val formatToParse  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        val formatToPrint  = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val parsedDate = formatToParse.parse(dateTime)
            ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
        formatToPrint.format(parsedDate)
    }

    // Falls back to the second NTP server when the first one gives no time
    private suspend fun currentDateTimeNtp(): Result2<String> = runSuspendCatching {
        // Both queries get the same second argument, 10000. The elvis operator only reacts to
        // null, so an exception thrown by the first query escapes without the second server being
        // tried. When both queries return null, the lookup fails with DeviceInfoInvalid, which
        // each public NTP function rethrows through getOrThrow.
        deviceInfo.timeZone.getNtpDateTime("0.amazon.pool.ntp.org", 10000) ?:
        deviceInfo.timeZone.getNtpDateTime("time.google.com", 10000) ?:
        throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
    }
}

/**
 * Runs one supplier branch; its value has the type of the property that reads it (each branch
 * gives that type), and a failure is kept in the result.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> runCatching(supplier: () -> Any?): Result2<T> = app.result4.runCatching { supplier() as T }
