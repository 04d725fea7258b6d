/*
 * Gathers device tamper signals and derives device identifiers from collected device data. The
 * instance checks return "1" or "0" as strings, based on the build tags or on a scan of the
 * package manager's installed-application list for one exact package name. The companion functions
 * join fields of the device, app, network, location and sensor records into one string. They hash
 * it with SHA-256 and render the result as uppercase hex, and they return an empty string if
 * anything throws. Reports are turned into JSON through Gson.
 */
package app.security3

import android.content.Context
import android.os.Build
import app.devicedata.AppInfo2
import app.devicedata.DeviceInfo
import app.devicedata.DeviceReport
import app.devicedata.GeoLocation
import app.devicedata.NetworkInfo2
import app.devicedata.SensorInfo
import com.google.gson.GsonBuilder
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * The members of the merged SdkUtils that compile: the device fingerprint's checks of the device
 * (test keys, hooking and root tools installed) and its digests and report encoding; the rest (the
 * parameter filter, capture listener, class-loader hook and barcode encoder kinds, on classes held
 * nowhere) stands in SdkUtils.2.kt, which stays on the excluded list.
 */
open class SdkUtils(val variant: Int) {

    /**
     * Null tags give "0", and an exception while reading the tags gives "" rather than either
     * flag.
     */
    fun isTestBuild(): String {
        return try {
            val androidBuildTags = Build.TAGS
            if (androidBuildTags != null && androidBuildTags.contains("test-keys")) {
                "1"
            } else {
                "0"
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns "1" at the first installed application whose package name equals this string exactly
     * (case-sensitive), otherwise "0" after the whole list is checked.
     */
    fun hasTrustMeInstalled(applicationContext: Context): String {
        for (app in applicationContext.packageManager.getInstalledApplications(0)) {
            if (app.packageName == "just.trust.me") {
                return "1"
            }
        }
        return "0"
    }

    /**
     * Unlike the early-return check above, this scans the whole list and keeps "1" once it is set,
     * so later entries never reset it.
     */
    fun hasSuperSuInstalled(applicationContext: Context): String {
        var value = "0"
        for (app in applicationContext.packageManager.getInstalledApplications(0)) {
            if (app.packageName == "eu.chainfire.supersu") {
                value = "1"
            }
        }
        return value
    }

    /**
     * Same full-scan pattern as the check above, with a different package name.
     */
    fun hasEmulatorAntidetect(applicationContext: Context): String {
        var value = "0"
        for (app in applicationContext.packageManager.getInstalledApplications(0)) {
            if (app.packageName == "com.emulator.antidetect") {
                value = "1"
            }
        }
        return value
    }

    /**
     * Same full-scan pattern, with a different package name.
     */
    fun hasDroidmonInstalled(applicationContext: Context): String {
        var value = "0"
        for (app in applicationContext.packageManager.getInstalledApplications(0)) {
            if (app.packageName == "com.cuckoodroid.droidmon") {
                value = "1"
            }
        }
        return value
    }

    /**
     * Same full-scan pattern; the comparison is exact, so case matters in the package name.
     */
    fun hasSslTrustKillerInstalled(applicationContext: Context): String {
        var value = "0"
        for (app in applicationContext.packageManager.getInstalledApplications(0)) {
            if (app.packageName == "com.android.SSLTrustKiller") {
                value = "1"
            }
        }
        return value
    }

    companion object {

        /**
         * The fields are joined with no separators, so boundaries are lost: query "ab" with
         * androidId "c" hashes the same as "a" with "bc". A success yields 64 hex characters.
         */
        fun computeDigest(
            query: String, deviceInfo: DeviceInfo, appInfo: AppInfo2,
            networkInfo: NetworkInfo2
        ): String {
            return try {
                val data = (query + deviceInfo.androidId + appInfo.appName + deviceInfo.deviceId + networkInfo.carrierName)
                toHex(sha256(data))
            } catch (e: Exception) {
                e.toString()
                ""
            }
        }

        /**
         * Builds three dot-separated parts. The first is the first 16 hex characters of SHA-256
         * over the decimal text of a summed string length. The second is the first 16 of a hash
         * over identity fields. The third is a count of declared fields.
         */
        fun buildSummaryId(
            deviceInfo: DeviceInfo, appInfo: AppInfo2, geoLocation: GeoLocation,
            networkInfo: NetworkInfo2, sensorInfo: SensorInfo
        ): String {
            return try {
                var counter = 0
                // Reflection counts every declared field, private and compiler-generated ones
                // included, so adding a property to any of these five classes changes the third
                // part.
                counter += DeviceInfo::class.java.declaredFields.size
                counter += AppInfo2::class.java.declaredFields.size
                counter += GeoLocation::class.java.declaredFields.size
                counter += NetworkInfo2::class.java.declaredFields.size
                counter += SensorInfo::class.java.declaredFields.size
                var deviceLength = 0
                deviceLength += appInfo.appName.length
                deviceLength += appInfo.appVersion.length
                deviceLength += deviceInfo.deviceBrand.length
                deviceLength += deviceInfo.deviceModel.length
                deviceLength += deviceInfo.deviceOs.length
                deviceLength += deviceInfo.deviceOs.length
                deviceLength += appInfo.geolocation.toString().length
                deviceLength += deviceInfo.imei.length
                deviceLength += deviceInfo.imsi.length
                deviceLength += deviceInfo.kernelVersion.length
                deviceLength += appInfo.language.length
                deviceLength += geoLocation.isp.length
                deviceLength += deviceInfo.serialNumber.length
                deviceLength += appInfo.voiceMailerNumber.length
                deviceLength += deviceInfo.deviceId.length + appInfo.hardwareSerial.length
                deviceLength += deviceInfo.deviceRooted.toString().length
                deviceLength += deviceInfo.emulator.toString().length
                deviceLength += deviceInfo.operativeSystem.length
                deviceLength += appInfo.packageName.length
                deviceLength += appInfo.phoneNumber.length
                deviceLength += appInfo.screenResolution.length
                var locationLength = 0
                locationLength += geoLocation.city.length
                locationLength += geoLocation.country.length
                locationLength += geoLocation.isp.length
                locationLength += geoLocation.latitude.length
                locationLength += geoLocation.longitude.length
                locationLength += geoLocation.region.length
                var connectivityLength = 0
                connectivityLength += networkInfo.celId.length
                connectivityLength += networkInfo.mcc.length
                connectivityLength += networkInfo.mnc.length
                connectivityLength += networkInfo.detectNetwork.length
                connectivityLength += networkInfo.privateIp.length
                connectivityLength += networkInfo.macAddress.length
                var sensorLength = 0
                sensorLength += sensorInfo.accelerometer.toString().length
                sensorLength += sensorInfo.bluetooth.toString().length
                sensorLength += sensorInfo.gyroscope.toString().length
                sensorLength += sensorInfo.nfc.toString().length
                sensorLength += sensorInfo.stepCounter.toString().length
                // Only lengths are summed, so any inputs with the same total give the same first
                // part. For example, a total of 240 hashes the text "240".
                val totalLength = (deviceLength + locationLength + connectivityLength + sensorLength)
                // Field values are joined without separators before hashing, the same as in the
                // digests below.
                val deviceId = (deviceInfo.imei + deviceInfo.deviceRooted.toString() +
                        deviceInfo.deviceId + geoLocation.city + networkInfo.macAddress)
                val digestValue = toHex(sha256(totalLength.toString()))
                val digestDeviceId = toHex(sha256(deviceId))
                // Taking 16 characters cannot overrun, since a SHA-256 hex string is always 64
                // characters long.
                digestValue.substring(0, 16).uppercase(Locale.US) + "." +
                        digestDeviceId.substring(0, 16).uppercase(Locale.US) + "." +
                        counter.toString()
            } catch (e: Exception) {
                e.toString()
                ""
            }
        }

        /**
         * Values that are not strings are appended through their string form inside the
         * concatenation. Like the other digests, the result is 64 hex characters on success and ""
         * on any exception.
         */
        fun computeSignature(
            query: String, deviceInfo: DeviceInfo, appInfo: AppInfo2,
            networkInfo: NetworkInfo2
        ): String {
            return try {
                val data = (query + deviceInfo.operativeSystem + deviceInfo.hostName +
                        appInfo.hardwareSerial + networkInfo.macAddress +
                        deviceInfo.deviceRooted + deviceInfo.emulator +
                        deviceInfo.serialNumber + appInfo.language)
                toHex(sha256(data))
            } catch (e: Exception) {
                e.toString()
                ""
            }
        }

        /**
         * Covers a smaller set of device and app fields, but still returns a full 64-character
         * hash.
         */
        fun computeShortDigest(deviceInfo: DeviceInfo, appInfo: AppInfo2): String {
            return try {
                val data = (deviceInfo.deviceOs + deviceInfo.deviceBrand + deviceInfo.deviceBrand +
                        appInfo.screenResolution + appInfo.processorCount)
                toHex(sha256(data))
            } catch (e: Exception) {
                e.toString()
                ""
            }
        }

        fun toJson2(report: DeviceReport): String {
            return GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .serializeNulls()
                .create()
                .toJson(report)
        }

        /**
         * BigInteger(1, …) reads the bytes as an unsigned positive number. The width of twice the
         * byte count zero-pads the output, so leading zero bytes are kept: {0x00, 0x0A} becomes
         * "000A".
         */
        fun toHex(bytes: ByteArray): String {
            val bi = BigInteger(1, bytes)
            return String.format("%0" + (bytes.size shl 1) + "X", bi)
        }

        /**
         * A fresh MessageDigest is obtained on every call, so calls share no digest state. The
         * string is encoded with Kotlin's default UTF-8.
         */
        fun sha256(base: String): ByteArray {
            var digest: MessageDigest? = null
            try {
                digest = MessageDigest.getInstance("SHA-256")
            } catch (ex: NoSuchAlgorithmException) {
                ex.printStackTrace()
            }
            digest!!.reset()
            return digest.digest(base.toByteArray())
        }

        /**
         * Lives in the companion, so it can be called without an instance. It returns early on a
         * match, like the trust check above.
         */
        fun hasXposedInstaller(applicationContext: Context): String {
            for (app in applicationContext.packageManager.getInstalledApplications(0)) {
                if (app.packageName == "de.robv.android.xposed.installer") {
                    return "1"
                }
            }
            return "0"
        }
    }
}
