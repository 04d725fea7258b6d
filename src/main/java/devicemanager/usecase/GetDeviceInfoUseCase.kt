/*
 * Builds one DeviceInfoResponse by passing each value of a device-information source straight into
 * the response constructor, with no filtering or conversion. The concrete repository is reached
 * only through its DeviceInfoSource interface, and the use case keeps no state of its own between
 * executions. The caller supplies no input, since the parameter type is Unit. Most values are read
 * as properties, but the NTP date and time values come from function calls. currentDateNtpIso is
 * the one field filled from a differently named member, currentDateTimeNtpIso().
 */
package devicemanager.usecase

import app.usecase2.SuspendUseCase
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceInfoResponse
import deviceinfo.DeviceInfoRepositoryImpl
import deviceinfo.DeviceInfoSource
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The constructor takes the concrete repository type but keeps it only as an interface. The
 * dispatcher is handed unchanged to the SuspendUseCase base, which is declared with Unit input and
 * DeviceInfoResponse output.
 */
internal class GetDeviceInfoUseCase(
    deviceInfoRepository: DeviceInfoRepositoryImpl,
    ioDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, DeviceInfoResponse>(ioDispatcher) {

    /**
     * Stored as DeviceInfoSource, so doExecute can use only members declared on that interface. A
     * new response field needs its member to exist on the interface, not just on
     * DeviceInfoRepositoryImpl.
     */
    private val deviceInfoSource: DeviceInfoSource = deviceInfoRepository

    /**
     * Each field is read from the repository member of the same name.
     */
    override suspend fun doExecute(params: Unit): DeviceInfoResponse = DeviceInfoResponse(
        applicationVersionCode = deviceInfoSource.applicationVersionCode,
        applicationVersionName = deviceInfoSource.applicationVersionName,
        batteryLevelPercent = deviceInfoSource.batteryLevelPercent,
        isBluetoothEnabled = deviceInfoSource.isBluetoothEnabled,
        isMicrophonePresent = deviceInfoSource.isMicrophonePresent,
        manufacturer = deviceInfoSource.manufacturer,
        model = deviceInfoSource.model,
        nfcStatus = deviceInfoSource.nfcStatus,
        ramUsedPercent = deviceInfoSource.ramUsedPercent,
        languageCode = deviceInfoSource.languageCode,
        languageName = deviceInfoSource.languageName,
        isCaptivePortal = deviceInfoSource.isCaptivePortal,
        isProxy = deviceInfoSource.isProxy,
        isWifiSecured = deviceInfoSource.isWifiSecured,
        networkSignalStrength = deviceInfoSource.networkSignalStrength,
        networkIpAddressVersion4 = deviceInfoSource.networkIpAddressVersion4,
        networkIpAddressVersion6 = deviceInfoSource.networkIpAddressVersion6,
        screenBrightnessLevelPercent = deviceInfoSource.screenBrightnessLevelPercent,
        screenHeight = deviceInfoSource.screenHeight,
        screenWidth = deviceInfoSource.screenWidth,
        screenIsLocked = deviceInfoSource.screenIsLocked,
        storageTotal = deviceInfoSource.storageTotal,
        storageTotalUnit = deviceInfoSource.storageTotalUnit,
        currentTimeZone = deviceInfoSource.currentTimeZone,
        systemCurrentTheme = deviceInfoSource.systemCurrentTheme,
        isGmsAvailable = deviceInfoSource.isGmsAvailable,
        systemPlatformName = deviceInfoSource.systemPlatformName,
        systemPlatformVersionName = deviceInfoSource.systemPlatformVersionName,
        systemPlatformVersionCode = deviceInfoSource.systemPlatformVersionCode,
        systemPropertiesJavaVmName = deviceInfoSource.systemPropertiesJavaVmName,
        systemPropertiesJavaVmVersion = deviceInfoSource.systemPropertiesJavaVmVersion,
        systemPropertiesOsVersion = deviceInfoSource.systemPropertiesOsVersion,
        systemPropertiesRuntimeName = deviceInfoSource.systemPropertiesRuntimeName,
        systemPropertiesRuntimeVersion = deviceInfoSource.systemPropertiesRuntimeVersion,
        isAutomaticZone = deviceInfoSource.isAutomaticZone,
        isAutomaticDateAndTime = deviceInfoSource.isAutomaticDateAndTime,
        currentDate = deviceInfoSource.currentDate,
        currentDateIso = deviceInfoSource.currentDateIso,
        currentDateNtp = deviceInfoSource.currentDateNtp(),
        currentDateNtpIso = deviceInfoSource.currentDateTimeNtpIso(),
        currentTime = deviceInfoSource.currentTime,
        currentTimeNtp = deviceInfoSource.currentTimeNtp()
    )
}
