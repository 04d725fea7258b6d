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

    override suspend fun doExecute(params: Unit): DeviceInfoResponse = DeviceInfoResponse(
        architecture = deviceInfoSource.getArchitecture(),
        autoTimeZone = deviceInfoSource.isAutoTimeZoneEnabled(),
        availableRAM = deviceInfoSource.getRamUsed(),
        availableStorage = deviceInfoSource.getAvailableStorage(),
        autoTimeSet = deviceInfoSource.isTimeAutoSet(),
        bootTime = deviceInfoSource.getBootTime(),
        brand = deviceInfoSource.getBrand(),
        batteryInfo = deviceInfoSource.fetchBatteryInfo(),
        batteryLevel = deviceInfoSource.getBatteryLevel(),
        captivePortal = deviceInfoSource.isCaptivePortal(),
        carrierName = deviceInfoSource.getCarrierName(),
        cpuCount = deviceInfoSource.getCpuCount(),
        deviceId = deviceInfoSource.getDeviceId(),
        developerMode = deviceInfoSource.isDeveloperModeEnabled(),
        deviceMac = deviceInfoSource.getMacAddress(),
        deviceModel = deviceInfoSource.getModel(),
        deviceSerialNumber = deviceInfoSource.getSerialNumber(),
        displayDensity = deviceInfoSource.getDisplayDensity(),
        appVersion = deviceInfoSource.getVersionName(),
        appVersionCode = deviceInfoSource.fetchAppVersionCode(),
        runtimeVersion = deviceInfoSource.getRuntimeVersion(),
        platformName = deviceInfoSource.getPlatformName(),
        platformVersion = deviceInfoSource.getPlatformVersion(),
        networkName = deviceInfoSource.getNetworkName(),
        networkType = deviceInfoSource.getNetworkType(),
        nfcState = deviceInfoSource.getNfcState(),
        nfcEnabled = deviceInfoSource.isNfcEnabled(),
        rooted = deviceInfoSource.isRooted(),
        systemThemeState = deviceInfoSource.getSystemThemeState(),
        timeZone = deviceInfoSource.getTimeZone(),
        brightness = deviceInfoSource.getBrightness(),
        javaVMVersion = deviceInfoSource.getJavaVmVersion(),
        osBuildID = deviceInfoSource.getOsBuildId(),
        locale = deviceInfoSource.getLocale(),
        screenDimension = deviceInfoSource.fetchScreenDimensions(),
        resolution = deviceInfoSource.getScreenResolution(),
        kernelVersion = deviceInfoSource.getKernelVersion(),
        deviceManufacturer = deviceInfoSource.getManufacturer(),
        languageName = deviceInfoSource.getLanguageName(),
        ipAddressV6 = deviceInfoSource.getIpAddressV6(),
        isKeyguardLocked = deviceInfoSource.isKeyguardLocked(),
        isKeyguardSecure = deviceInfoSource.isKeyguardSecure()
    )
}
