/*
 * Gathers device, app, location, network, sensor, tamper, SIM and debug attributes into separate
 * model objects, hashes some of them, and serializes the assembled report to JSON. Location is
 * resolved first into a LocationState, whose coordinates later drive a second reverse-geocoding
 * pass that fills country, region and city. One reused variable, mInfo, carries each value: most
 * reads reset it first and wrap the call in try/catch, so a failing source usually leaves that
 * field empty or "0" instead of aborting. The digests run only after the device, app and network
 * objects are filled, and everything is then attached to a DeviceReport and handed to
 * SdkUtils.toJson2.
 */
package app.fingerprint

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.location.Criteria
import android.location.Geocoder
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.devicedata.AntiDebugInfo
import app.devicedata.AppInfo2
import app.devicedata.DeviceInfo
import app.devicedata.DeviceReport
import app.devicedata.GeoLocation
import app.devicedata.Identifiers
import app.devicedata.NetworkInfo2
import app.devicedata.RootCheck
import app.devicedata.SensorInfo
import app.devicedata.SimInfo
import format.ValueFormatter
import app.network.ProviderUtils
import app.security3.SdkUtils
import app.sensor.Sensors
import app.sim.ContextUtils
import app.storage.UuidStore
import app.utils.DeviceUtils
import app.utils.LocationState
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Runs on the caller's thread and does blocking work (geocoder lookups, a shell process, package
 * and system service queries), so it should not be called where blocking is unacceptable; the
 * result is whatever SdkUtils.toJson2 returns for the report.
 */
fun generateFingerprintBlock(
    context: Context,
    sensors: Sensors,
    appAction: String
): String? {
    val deviceInfo2 = DeviceInfo()
    val identifiers = Identifiers()
    val geoLocation = GeoLocation()
    val deviceReport = DeviceReport()
    val appInfo2 = AppInfo2()
    val networkInfo2 = NetworkInfo2()
    val sensorInfo = SensorInfo()
    val rootCheck = RootCheck()
    val simInfo = SimInfo()
    val antiDebugInfo = AntiDebugInfo()

    val locationState = LocationState()
    val providerUtils = ProviderUtils()
    val sdkUtils = SdkUtils(7)
    val contextUtils = ContextUtils()
    val uuidStore = UuidStore()

    // Variables
    var mInfo = ""
    // Nullable because the serial-number lookup below turns the literal "unknown" into null.
    var mInfoTwo: String?
    var mInfoFour: Boolean?
    var uUUid: String?
    var strSuPath: String

    // Start required data
    uuidStore.uuidCache = null
    // Clears the store's cached state before the UUID is read or generated further down.
    uuidStore.uuidSource = null
    uuidStore.deviceUtils = DeviceUtils()
    // Read once here; the later orientation value uses this captured reading, while the other
    // sensor fields are read when they are formatted.
    val accelerometerY = sensors.accelerometerY
    locationState.locationManager =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // Decides whether the network-provider fallback below is attempted when no last known location
    // exists.
    locationState.networkEnabled =
        locationState.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    // Before getting any location info we need to check the location permission.
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // With an empty Criteria and enabledOnly set to false, the provider may be returned even when
    // it is disabled.
    val bestProvider = locationManager.getBestProvider(Criteria(), false)
    val finePermission = ContextCompat.checkSelfPermission(context,
        Manifest.permission.ACCESS_FINE_LOCATION)
    // Either fine or coarse permission is enough; without both, the LocationState coordinates and
    // texts keep whatever values LocationState starts with.
    if (finePermission == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        val lastLocation = locationManager.getLastKnownLocation(bestProvider!!)
        try {
            if (lastLocation != null) {
                val geocoder = Geocoder(context.applicationContext)
                // Asks for at most one address; the stored coordinates come from that Address, not
                // directly from the Location, and an empty list makes the [0] access throw into
                // the catch below.
                val list = geocoder.getFromLocation(lastLocation.latitude,
                    lastLocation.longitude,
                    1)
                locationState.latitude = list!![0].latitude
                locationState.longitude = list[0].longitude

                locationState.latitudeText = locationState.latitude.toString()
                locationState.longitudeText = locationState.longitude.toString()
            } else if (locationState.networkEnabled) {
                // No last known location: fall back to the network provider
                locationState.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    60000.0.toLong(),
                    10.0.toFloat(),
                    locationState)
                val lm = locationState.locationManager
                if (lm != null) {
                    // A null fix leaves latitude and longitude at their previous values, which are
                    // still converted to text below.
                    val loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    if (loc != null) {
                        locationState.latitude = loc.latitude
                        locationState.longitude = loc.longitude
                    }
                }
                locationState.locationManager.removeUpdates(locationState)
                locationState.latitudeText = locationState.latitude.toString()
                locationState.longitudeText = locationState.longitude.toString()
            }
        } catch (e: Exception) {
            // Only the text forms are cleared; the numeric latitude and longitude keep anything
            // already assigned and are reused by the later geocoding pass.
            locationState.latitudeText = ""
            locationState.longitudeText = ""
        }
    }

    deviceInfo2.setAndroidOs()
    mInfo = ""
    // Same pattern for every simple field: mInfo is reset to "" first, so a read that throws
    // stores an empty string.
    try {// Operative System Version
        mInfo = Build.VERSION.RELEASE
    } catch (exception: Exception) {
        // check next parameter
    }
    deviceInfo2.operativeSystem = mInfo
    mInfo = ""
    try {// Device Brand
        mInfo = Build.BRAND
    } catch (exception: Exception) {
        // check next parameter
    }
    deviceInfo2.deviceBrand = mInfo
    mInfo = ""
    try {// Device Model
        mInfo = Build.MODEL
    } catch (exception: Exception) {
        // check next parameter
    }
    deviceInfo2.deviceModel = mInfo
    // A missing ID or the literal string "null" triggers a new one: a random UUID with hyphens
    // removed and upper-cased, i.e. 32 hex characters, which is stored and then read back.
    try {// Device Identifier - UUI Id
        uUUid = uuidStore.getUuid(context)
        if (uUUid == null) {
            uuidStore.setUuid(context, UUID.randomUUID().toString().replace("-", "").uppercase()
            )
        } else if (uUUid == "null") {
            uuidStore.setUuid(context, UUID.randomUUID().toString().replace("-", "").uppercase()
            )
        }
        mInfo = uuidStore.getUuid(context).orEmpty()
    } catch (exception: Exception) {
        exception.printStackTrace()
        mInfo = ""
    }
    deviceInfo2.deviceId = mInfo
    mInfo = ""
    try {// Device's Hostname or Machine Name
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // When the model already starts with the manufacturer, only the model is used; e.g.
        // manufacturer "acme" and model "X1" give the capitalized manufacturer, a space, then
        // "X1".
        mInfo = if (model.startsWith(manufacturer)) DeviceUtils.CapitalizeString(model) else DeviceUtils.CapitalizeString(
            manufacturer) + " " + model
    } catch (exception: Exception) {
        // check next parameter
    }
    deviceInfo2.hostName = mInfo
    try {//IMEI
        // From API 29 the field called imei is filled with ANDROID_ID; below that, the telephony
        // device ID is read only when READ_PHONE_STATE is granted. Only NullPointerException is
        // handled here.
        if (Build.VERSION.SDK_INT >= 29) {
            mInfo = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val readPhoneStatePermission = ContextCompat.checkSelfPermission(
                context.applicationContext,
                Manifest.permission.READ_PHONE_STATE
            )
            mInfo = if (readPhoneStatePermission == PackageManager.PERMISSION_GRANTED) telephonyManager.deviceId
                ?: "" else ""
        }
    } catch (exception: NullPointerException) {
        mInfo = ""
    }
    deviceInfo2.imei = mInfo
    try {//IMSI Info
        // Subscriber ID is read only below API 29 and only with READ_PHONE_STATE; otherwise the
        // field is empty.
        mInfo = if (Build.VERSION.SDK_INT < 29) {
            val telephonyManagerImsi =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val telephonyManagerImsiCheckPermission = ContextCompat.checkSelfPermission(
                context.applicationContext,
                Manifest.permission.READ_PHONE_STATE
            )
            if (telephonyManagerImsiCheckPermission == PackageManager.PERMISSION_GRANTED) telephonyManagerImsi.subscriberId
                ?: "" else ""
        } else {
            ""
        }

    } catch (exception: NullPointerException) {
        mInfo = ""
    }
    deviceInfo2.imsi = mInfo
    mInfo = ""
    try {// OS Version
        mInfo = System.getProperty("os.version")
    } catch (exception: Exception) {
        // check next parameter
    }
    deviceInfo2.kernelVersion = mInfo
    mInfo = ""
    try {// android ID
        mInfo = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (exception: Exception) {
        // check next parameter
    }
    deviceInfo2.androidId = mInfo
    //Root
    var isThisDeviceRooteadTwo: Boolean
    // Rooted if the build tags contain "test-keys"; otherwise the known su locations are probed in
    // order, stopping at the first that exists.
    if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
        isThisDeviceRooteadTwo = true
    } else {
        var i = 0
        val aStringArray = arrayOf("/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su",
        )
        val length = aStringArray.size
        isThisDeviceRooteadTwo = false
        while (i < length) {
            strSuPath = aStringArray[i]
            if (File(strSuPath).exists()) {
                isThisDeviceRooteadTwo = true
                break
            }
            i++
        }
        // Only ask "which su" when none of the known paths exists
        if (!isThisDeviceRooteadTwo) {
            // The shell lookup runs only when no listed path exists; any output line from "which
            // su" counts as rooted, and any failure counts as not rooted.
            var su: Process? = null
            try {
                su = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
                val `in` = BufferedReader(InputStreamReader(su.inputStream))
                isThisDeviceRooteadTwo = `in`.readLine() != null
            } catch (t: Throwable) {
                isThisDeviceRooteadTwo = false
            } finally {
                // Destroys the child process in every outcome, including when exec or reading
                // throws.
                su?.destroy()
            }
        }
    }
    // Booleans are stored as "1" or "0" strings throughout the report.
    if (isThisDeviceRooteadTwo.toString() == "true") {
        mInfo = "1"
    } else {
        mInfo = "0"
    }
    deviceInfo2.deviceRooted = mInfo
    //Emulator
    isThisDeviceRooteadTwo = (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith(
        "unknown")
            || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("sdk_gphone_x86") || Build.MODEL.contains(
        "Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion")
            || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
            || "google_sdk" == Build.PRODUCT)
    if (isThisDeviceRooteadTwo.toString() == "true") {
        mInfo = "1"
    } else {
        mInfo = "0"
    }
    deviceInfo2.emulator = mInfo
    try {//Serial Number
        // Calls the hidden SystemProperties.get(key) by reflection, trying gsm.sn1,
        // ril.serialnumber, ro.serialno and sys.serialnumber in that order, then Build.SERIAL; the
        // first non-empty value wins, "unknown" becomes null, and any exception yields "".
        val sContxtClass = Class.forName("android.os.SystemProperties")
        mInfoTwo = sContxtClass.getMethod(
            "get", String::class.java
        ).invoke(sContxtClass, "gsm.sn1") as String
        if (mInfoTwo == "") mInfoTwo =
            sContxtClass.getMethod("get", String::class.java)
                .invoke(sContxtClass, "ril.serialnumber") as String
        if (mInfoTwo == "") mInfoTwo =
            sContxtClass.getMethod("get", String::class.java)
                .invoke(sContxtClass, "ro.serialno") as String
        if (mInfoTwo == "") mInfoTwo =
            sContxtClass.getMethod("get", String::class.java)
                .invoke(sContxtClass, "sys.serialnumber") as String
        if (mInfoTwo == "") mInfoTwo = Build.SERIAL
        if (mInfoTwo == "unknown") mInfoTwo = null
    } catch (exception: Exception) {
        mInfoTwo = ""
    }
    deviceInfo2.serialNumber = mInfoTwo
    // AppInfo2 Object Variables
    mInfo = ""
    // Any exception from getString leaves the app name empty.
    try {//App Name
        // When the app label is not a resource, labelRes is 0 and the lookup throws, leaving the
        // name empty.
        mInfo = context.getString(context.applicationInfo.labelRes)
    } catch (exception: Exception) {
        // check next parameter
    }
    appInfo2.appName = mInfo
    mInfo = ""
    try {// App Package
        mInfo = context.packageName
    } catch (exception: Exception) {
        // check next parameter
    }
    appInfo2.packageName = mInfo
    mInfo = ""
    try {// App Version
        mInfo = context.packageManager.getPackageInfo(context.packageName,
            0).versionName.orEmpty()
    } catch (exception: Exception) {
        // check next parameter
    }
    appInfo2.appVersion = mInfo
    try {//Signature Info
        mInfo = ""
        val packageInfoWithSignature =
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        // Only the first signing certificate is used: its bytes are SHA-1 hashed ("SHA") and
        // Base64-encoded, with trim removing the line break that Base64.DEFAULT appends; a missing
        // or empty signature set leaves "".
        val arraySignature: Array<Signature?> = packageInfoWithSignature.signatures!!
        if (arraySignature.size > 0) {
            val signature: Signature = arraySignature[0]!!
            signature.toByteArray()
            val messageDigest = MessageDigest.getInstance("SHA")
            messageDigest.update(signature.toByteArray())
            mInfo = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT).trim()
        }
    } catch (exception: Exception) {
        mInfo = ""
    }
    appInfo2.setCertificateId(mInfo)
    try {//GeoLocation
        // Reflects whether the GPS provider is enabled, not whether a location was actually
        // obtained above.
        mInfoFour =
            try {
                val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (ex: Exception) {
                false
            }
        mInfo = if (mInfoFour.toString() == "true") {
            "1"
        } else {
            "0"
        }
    } catch (exception: Exception) {
        mInfo = "0"
    }
    appInfo2.geolocation = mInfo
    mInfo = ""
    try {// Language
        mInfo = Locale.getDefault().displayLanguage
    } catch (exception: Exception) {
        // check next parameter
    }
    appInfo2.language = mInfo
    try { // Hardware Serial Number
        // Unlike most fields, a failed reflective read leaves this as "false" rather than an empty
        // string.
        mInfo = "false"
        val sContxtClass = Class.forName("android.os.SystemProperties")
        mInfo = sContxtClass.getMethod(
            "get", String::class.java
        ).invoke(sContxtClass, "ro.serialno") as String
    } catch (exception: Exception) {
        // check next parameter
    }
    appInfo2.hardwareSerial = mInfo
    mInfo = ""
    try {// Screen Resolution
        val mDisplay =
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // Produces text such as "1080px * 2340px" from the default display's width and height.
        mInfo = mDisplay.width.toString() + "px * " + mDisplay.height + "px"
    } catch (exception: Exception) {
        // check next parameter
    }
    appInfo2.screenResolution = mInfo
    mInfo = ""
    try {// Voice Mailer Number
        try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (ContextCompat.checkSelfPermission(context.applicationContext,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
            ) {
                // Voicemail number is read only with READ_PHONE_STATE; otherwise the field stays
                // empty.
                mInfo = telephonyManager.voiceMailNumber ?: ""
            }
        } catch (ex: Exception) {
            mInfo = ""
        }
    } catch (exception: Exception) {
        // check next parameter
    }
    appInfo2.voiceMailerNumber = mInfo
    try {// Phone Number
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val readSimCheckPermission = ContextCompat.checkSelfPermission(
            context.applicationContext,
            Manifest.permission.READ_SMS
        )
        val readPhoneCheckPermission = ContextCompat.checkSelfPermission(
            context.applicationContext,
            Manifest.permission.READ_PHONE_STATE
        )
        // The line number is read when either READ_SMS or READ_PHONE_STATE is granted.
        mInfo =
            if (readSimCheckPermission == PackageManager.PERMISSION_GRANTED || readPhoneCheckPermission == PackageManager.PERMISSION_GRANTED) telephonyManager.line1Number
                ?: "" else ""
    } catch (exception: Exception) {
        mInfo = ""
    }
    appInfo2.phoneNumber = mInfo
    appInfo2.setAppAction(appAction)
    mInfo = ""
    try {// Cores Number
        mInfo = Runtime.getRuntime().availableProcessors().toString()
    } catch (exception: Exception) {
        // check next parameter
    }
    appInfo2.processorCount = mInfo
    appInfo2.clearTypeAuthentication()
    mInfo = ""
    try {// Timezone
        // Short, non-daylight display name of the default zone.
        mInfo = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
    } catch (exception: Exception) {
        // check next parameter
    }
    appInfo2.setTimezoneName(mInfo)
    mInfo = ""
    try {
        // Zone ID of the default zone, e.g. "Europe/Madrid".
        mInfo = TimeZone.getDefault().id
    } catch (exception: Exception) {
        // check next parameter
    }
    appInfo2.setTimezoneId(mInfo)
    appInfo2.setFingerprintVersion("3.0.0")
    mInfo = ""
    try {// Language Country
        mInfo = Locale.getDefault().displayCountry
    } catch (exception: Exception) {
        // check next parameter
    }
    appInfo2.setLanguageCountry(mInfo)
    //GeoLocation Methods
    // Address
    val geocoder = Geocoder(context.applicationContext, Locale.ENGLISH)
    try {
        val addresses = geocoder.getFromLocation(locationState.latitude, locationState.longitude, 1)
        try {
            // Any failure in picking the first address or reading its fields empties country,
            // region and city together.
            val fetchedAddress = addresses!![0]
            for (i in 0 until fetchedAddress.maxAddressLineIndex) {
                fetchedAddress.getAddressLine(i)
            }
            try {
                fetchedAddress.postalCode
                locationState.country = fetchedAddress.countryName
                locationState.adminArea = fetchedAddress.adminArea
                locationState.locality = fetchedAddress.locality
            } catch (ex: Exception) {
                locationState.country = ""
                locationState.adminArea = ""
                locationState.locality = ""
            }
        } catch (ex: Exception) {
            locationState.country = ""
            locationState.adminArea = ""
            locationState.locality = ""
        }
    } catch (e: IOException) {
        locationState.country = ""
        locationState.adminArea = ""
        locationState.locality = ""
    }
    try {// latitude
        mInfo = locationState.latitudeText
        // Guards against LocationState holding no text, so the geo fields are never given null.
        if (mInfo == null) mInfo = ""
    } catch (ex: Exception) {
        mInfo = ""
    }
    geoLocation.latitude = mInfo
    try {// longitude
        mInfo = locationState.longitudeText
        if (mInfo == null) mInfo = ""
    } catch (ex: Exception) {
        mInfo = ""
    }
    geoLocation.longitude = mInfo
    mInfo = ""
    try {// country
        mInfo = locationState.country
    } catch (exception: Exception) {
        // check next parameter
    }
    geoLocation.country = mInfo
    mInfo = ""
    try {// city
        mInfo = locationState.locality
    } catch (exception: Exception) {
        // check next parameter
    }
    geoLocation.city = mInfo
    geoLocation.clearZipCode()
    geoLocation.clearPostalCode()
    mInfo = ""
    try {// region
        mInfo = locationState.adminArea
    } catch (exception: Exception) {
        // check next parameter
    }
    geoLocation.region = mInfo
    mInfo = ""
    try {// isp
        // The network operator name serves as the ISP here and is read again for the carrier name
        // further down.
        mInfo = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
    } catch (exception: Exception) {
        // check next parameter
    }
    geoLocation.isp = mInfo
    //Sensor Methods
    try {//Bluetooth
        // Same pattern for each hardware feature: the hasSystemFeature result becomes
        // "true"/"false" and is then mapped to "1"/"0", with any failure ending as "0".
        mInfo = "0"
        mInfo = try {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
        } catch (ex: Exception) {
            false
        }.toString()
    } catch (exception: Exception) {
        // check next parameter
    }
    if (mInfo == "true") {
        mInfo = "1"
    } else {
        mInfo = "0"
    }
    sensorInfo.bluetooth = mInfo
    try {//Accelerometer
        mInfo = "0"
        mInfo = try {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
        } catch (ex: Exception) {
            false
        }.toString()
    } catch (exception: Exception) {
        // check next parameter
    }
    if (mInfo == "true") {
        mInfo = "1"
    } else {
        mInfo = "0"
    }
    sensorInfo.accelerometer = mInfo
    try {//Gyroscope
        mInfo = "0"
        mInfo = try {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)
        } catch (ex: Exception) {
            false
        }.toString()
    } catch (exception: Exception) {
        // check next parameter
    }
    if (mInfo == "true") {
        mInfo = "1"
    } else {
        mInfo = "0"
    }
    sensorInfo.gyroscope = mInfo
    // NFC Info
    try {
        mInfo = "0"
        mInfo = try {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
        } catch (ex: Exception) {
            false
        }.toString()
    } catch (exception: Exception) {
        // check next parameter
    }
    if (mInfo == "true") {
        mInfo = "1"
    } else {
        mInfo = "0"
    }
    sensorInfo.nfc = mInfo
    sensorInfo.resetDeviceMotion()
    try {// Podometer
        mInfo = "0"
        mInfo = try {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)
        } catch (ex: Exception) {
            false
        }.toString()
    } catch (exception: Exception) {
        // check next parameter
    }
    if (mInfo == "true") {
        mInfo = "1"
    } else {
        mInfo = "0"
    }
    sensorInfo.stepCounter = mInfo

    // Raw sensor readings are stored only in the form produced by ValueFormatter; the
    // pressure-by-point value passes sensors.size through formatPressure.
    sensorInfo.setDeviceOrientation(ValueFormatter.formatOrientation(accelerometerY))
    sensorInfo.setDevicePosition(ValueFormatter.formatPosition(sensors.accelerometerZ))
    sensorInfo.setDevicePressure(ValueFormatter.formatPressure(sensors.pressure))
    sensorInfo.setDevicePressureByPoint(ValueFormatter.formatPressure(sensors.size))

    mInfo = ""
    try {// Detect Network
        val connectivity =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        // Wi-Fi is checked first, so a device connected on both reports "wifi"; a null NetworkInfo
        // makes the !! throw and leaves the field as "".
        mInfo = if (wifi!!.isConnectedOrConnecting) {
            "wifi"
        } else if (mobile!!.isConnectedOrConnecting) {
            "mobile"
        } else {
            "noNetwork"
        }
    } catch (exception: Exception) {
        // check next parameter
    }
    networkInfo2.detectNetwork = mInfo
    // NetworkInfo2 Methods
    // MAC Address
    networkInfo2.macAddress = ProviderUtils.getMacAddress()
    // GSM Cell ID
    networkInfo2.celId = providerUtils.getCelId(context)
    // Country Code Mobile
    networkInfo2.mcc = providerUtils.getMcc(context)
    // Network Code
    networkInfo2.mnc = providerUtils.getMnc(context)
    networkInfo2.privateIp = DeviceUtils.getPrivateIp()
    networkInfo2.setNetworkCode(DeviceUtils.getNetworkCode(context))
    try {
        mInfo = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
    } catch (exception: Exception) {
        mInfo = ""
    }
    networkInfo2.carrierName = mInfo
    //reset information
    networkInfo2.clearAllowIp()
    networkInfo2.clearIsoCountryCode()
    networkInfo2.clearCountryCode()
    //Reverse
    rootCheck.resetFridayHook()
    // Each tamper check result is stored on rootCheck as returned; the screen-attack flag comes
    // straight from the sensors argument.
    rootCheck.setAntiDetect(sdkUtils.hasEmulatorAntidetect(context))
    rootCheck.setXposed(SdkUtils.hasXposedInstaller(context))
    rootCheck.setSslkiller(sdkUtils.hasSslTrustKillerInstalled(context))
    rootCheck.setDroidmon(sdkUtils.hasDroidmonInstalled(context))
    rootCheck.setJustrustme(sdkUtils.hasTrustMeInstalled(context))
    rootCheck.setSuperUser(sdkUtils.hasSuperSuInstalled(context))
    rootCheck.setTestKeys(sdkUtils.isTestBuild())
    rootCheck.setScreenAttack(sensors.overLayout)


    //Sim
    if (ContextUtils.isAirplaneModeOn(context)) {
        simInfo.setAirPlaneModeOn("1")
    } else {
        simInfo.setAirPlaneModeOn("0")
    }
    simInfo.setLineNumber(contextUtils.getLineNumber(context))
    simInfo.setSimStatus(contextUtils.getSimStatus(context))
    //Anti Debug Methods
    val isDebuggable = 0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
    if (isDebuggable) {
        antiDebugInfo.setDebugged("1")
    } else {
        antiDebugInfo.setDebugged("0")
    }
    // Stores the developer-options setting as its integer text, defaulting to "0" when the setting
    // is absent.
    antiDebugInfo.setDeveloperModeEnabled(Settings.Secure.getInt(context.contentResolver,
        Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED,
        0).toString())
    // Installer must be one of these two package names; a null installer name yields "0".
    val validInstallers: List<String>? = ArrayList(listOf("com.android.vending",
        "com.google.android.feedback"))
    val myInstaller = context.packageManager.getInstallerPackageName(context.packageName)
    if (myInstaller != null && validInstallers!!.contains(myInstaller)) {
        antiDebugInfo.setPlayStore("1")
    } else {

        antiDebugInfo.setPlayStore("0")
    }
    // Each digest feeds the next, so this order must hold; they read the objects as filled so far,
    // and rootCheck, simInfo and antiDebugInfo are not among their inputs.
    val hashAnonyimity1 = SdkUtils.computeShortDigest(deviceInfo2, appInfo2)
    val hashAnonimity2 = SdkUtils.computeDigest(hashAnonyimity1, deviceInfo2, appInfo2, networkInfo2)
    val hashAnonimity3 = SdkUtils.computeSignature(hashAnonimity2, deviceInfo2, appInfo2, networkInfo2)
    // The summary ID covers device, app, geolocation, network and sensor sections and is stored as
    // the identifiers hash.
    mInfo = SdkUtils.buildSummaryId(deviceInfo2,
        appInfo2,
        geoLocation,
        networkInfo2,
        sensorInfo)

    // Hash from the summary ID; server hash and user pattern are explicitly cleared.
    identifiers.setHash(mInfo)
    identifiers.clearHashServer()
    identifiers.clearUserPattern()
    identifiers.setAnonymity1(hashAnonyimity1)
    identifiers.setAnonymity2(hashAnonimity2)
    identifiers.setAnonymity3(hashAnonimity3)


    // Every section is attached before serialization, so toJson2 sees the complete report.
    deviceReport.setGeneral(appInfo2)
    deviceReport.setGeolocation(geoLocation)
    deviceReport.setIdentifiers(identifiers)
    deviceReport.setDevice(deviceInfo2)
    deviceReport.setNetwork(networkInfo2)
    deviceReport.setSensors(sensorInfo)
    deviceReport.setReverse(rootCheck)
    deviceReport.setSim(simInfo)
    deviceReport.setAntiDebug(antiDebugInfo)
    mInfo = SdkUtils.toJson2(deviceReport)
    return mInfo
}
