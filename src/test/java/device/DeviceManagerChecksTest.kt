package device

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import app.result4.Result2
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError
import com.rensatec.ethermobilesdk.rennemex.magisk.service.MagiskService
import device.magisk.KEY_MAGISK_RESULT
import devicemanager.api.DeviceManagerApi
import devicemanager.gms.DeviceManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device manager's RenneMex checks as DeviceManagerApi runs them: the root check finds the
 * superuser app, and the Magisk check, answered by the manifest's MagiskService, finds no Magisk;
 * and the Play services device manager's geolocation without location permission.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerChecksTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theRenneMexChecksReportTheRootedDevice() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "eu.chainfire.supersu" })
        val intent = Intent(app, MagiskService::class.java)
        val magisk = Robolectric.buildService(MagiskService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, MagiskService::class.java), magisk.onBind(intent))

        // The Magisk check binds from the IO dispatcher; the service answers as the bind is made.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
        val answer = runBlocking { DeviceManagerApi(app).renneMexResponse() }
        val response = (answer as Result2.Success).value
        assertEquals(Result2.Success(true), response.isRoot)
        assertEquals(Result2.Success(false), (response.isMagiskCompleteDetected as Result2.Success).value[KEY_MAGISK_RESULT])
    }

    @Test
    fun withoutLocationPermissionTheDeviceManagersGeolocationSaysSo() {
        // The device manager's geolocation, through its injector's repository: with no location
        // permission granted, each coordinate is the permission error instead of a fix.
        val answer = runBlocking { DeviceManager(app).geolocationResponse() }
        val latitude = (answer as Result2.Success).value.latitude
        assertTrue((latitude as Result2.Error).exception is DeviceManagerError.GeolocationError.AccessCoarseLocationNotGranted)
    }
}
