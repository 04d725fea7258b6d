package deviceinfo

import app.result4.Result2
import com.rensatec.ethermobilesdk.devicemanager.model.output.NfcState
import com.rensatec.ethermobilesdk.devicemanager.model.output.SystemThemeStateResponse

/**
 * Device facts exposed as Result2 values so each read can fail on its own without throwing to the
 * caller.
 */
internal interface DeviceInfoSource {
   fun isAutoTimeZoneEnabled(): Result2<Boolean>
   fun isBluetoothEnabled(): Result2<Boolean>
   fun getVersionName(): Result2<String>
   fun getModel(): Result2<String>
   fun getBatteryLevel(): Result2<Int>
   fun getIpAddressV6(): Result2<String>
   fun getScreenResolution(): Result2<String>
   fun getPlatformName(): Result2<String>
   fun isCaptivePortal(): Result2<Boolean>
   fun getVersionCode(): Result2<String>
   fun isTimeAutoSet(): Result2<Boolean>
   fun getAvailableStorage(): Result2<String>
   fun getLanguageName(): Result2<String>
   fun getRuntimeVersion(): Result2<String>
   fun getPlatformVersion(): Result2<String>
   fun getUsedRam(): Result2<Long>
   /**
    * The suspend fetchers return untyped values, so callers must cast the result themselves.
    */
   suspend fun fetchBatteryInfo(): Any?
   fun getNfcState(): Result2<NfcState>
   fun getOsBuildId(): Result2<String>
   fun isDebuggable(): Result2<Boolean>
   suspend fun fetchAppVersionCode(): Any?
   fun getJavaVmVersion(): Result2<String>
   fun getKernelVersion(): Result2<String>
   fun getArchitecture(): Result2<String>
   fun isRooted(): Result2<Boolean>
   fun getCarrierName(): Result2<String>
   fun getDeviceId(): Result2<String>
   suspend fun fetchScreenDimensions(): Any?
   fun getTimeZone(): Result2<String>
   fun getLocale(): Result2<String>
   fun getCpuCount(): Result2<Int>
   fun getSerialNumber(): Result2<String>
   fun isKeyguardLocked(): Result2<Boolean>
   fun getSystemThemeState(): Result2<SystemThemeStateResponse>
   fun getNetworkName(): Result2<String>
   fun getIpAddressV4(): Result2<String>
   fun getMacAddress(): Result2<String>
   fun getNetworkType(): Result2<Int>
   fun getManufacturer(): Result2<String>
   fun isDeveloperModeEnabled(): Result2<Boolean>
   fun isKeyguardSecure(): Result2<Boolean>
   fun getBrightness(): Result2<Int>
   /**
    * Reads an arbitrary setting by key as a string.
    */
   fun getSettingValue(settingKey: String): Result2<String>
   fun getBrand(): Result2<String>
}
