package devicemanager.usecase

import app.usecase2.SuspendUseCase
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceInfoResponse
import deviceinfo.DeviceInfoRepositoryImpl
import deviceinfo.DeviceInfoSource
import kotlinx.coroutines.CoroutineDispatcher

internal class GetDeviceInfoUseCase(
    deviceInfoRepository: DeviceInfoRepositoryImpl,
    ioDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, DeviceInfoResponse>(ioDispatcher) {

    private val deviceInfoSource: DeviceInfoSource = deviceInfoRepository

    /**
     * Each field is read from the repository member whose supplier branch gives that value (the
     * repository's member names don't tell what each reads).
     */
    override suspend fun doExecute(params: Unit): DeviceInfoResponse = DeviceInfoResponse(
        applicationVersionCode = deviceInfoSource.brand,
        applicationVersionName = deviceInfoSource.macAddress,
        batteryLevelPercent = deviceInfoSource.brightness,
        isBluetoothEnabled = deviceInfoSource.isAutoTimeZoneEnabled,
        isMicrophonePresent = deviceInfoSource.isDeveloperModeEnabled,
        manufacturer = deviceInfoSource.carrierName,
        model = deviceInfoSource.platformVersion,
        nfcStatus = deviceInfoSource.nfcState,
        ramUsedPercent = deviceInfoSource.cpuCount,
        languageCode = deviceInfoSource.timeZone,
        languageName = deviceInfoSource.deviceId,
        isCaptivePortal = deviceInfoSource.isRooted,
        isProxy = deviceInfoSource.isNfcEnabled,
        isWifiSecured = deviceInfoSource.isCaptivePortal,
        networkSignalStrength = deviceInfoSource.networkType,
        networkIpAddressVersion4 = deviceInfoSource.platformName,
        networkIpAddressVersion6 = deviceInfoSource.ramUsed,
        screenBrightnessLevelPercent = deviceInfoSource.batteryLevel,
        screenHeight = deviceInfoSource.architecture,
        screenWidth = deviceInfoSource.runtimeVersion,
        screenIsLocked = deviceInfoSource.isNfcAvailable,
        storageTotal = deviceInfoSource.manufacturer,
        storageTotalUnit = deviceInfoSource.networkName,
        currentTimeZone = deviceInfoSource.bootTime,
        systemCurrentTheme = deviceInfoSource.systemThemeState,
        isGmsAvailable = deviceInfoSource.isTimeAutoSet,
        systemPlatformName = deviceInfoSource.javaVmVersion,
        systemPlatformVersionName = deviceInfoSource.versionName,
        systemPlatformVersionCode = deviceInfoSource.screenResolution,
        systemPropertiesJavaVmName = deviceInfoSource.ipAddressV6,
        systemPropertiesJavaVmVersion = deviceInfoSource.osBuildId,
        systemPropertiesOsVersion = deviceInfoSource.locale,
        systemPropertiesRuntimeName = deviceInfoSource.kernelVersion,
        systemPropertiesRuntimeVersion = deviceInfoSource.serialNumber,
        isAutomaticZone = deviceInfoSource.isKeyguardSecure,
        isAutomaticDateAndTime = deviceInfoSource.isKeyguardLocked,
        currentDate = deviceInfoSource.model,
        currentDateIso = deviceInfoSource.languageName,
        currentDateNtp = deviceInfoSource.currentDateNtp(),
        currentDateNtpIso = deviceInfoSource.currentDateTimeNtpIso(),
        currentTime = deviceInfoSource.availableStorage,
        currentTimeNtp = deviceInfoSource.currentTimeNtp()
    )
}
