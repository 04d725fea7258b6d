package device

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import app.result4.Result2
import android.os.Build
import android.provider.Settings
import app.di5.ConfigurationFactory
import app.di6.dataModule
import app.di6.featureModule
import app.di6.preferenceStoreFactory
import app.security.model.DeviceManagerData
import app.services.ServiceLocator
import app.storage2.StorageRouter
import sharedstorage.ScopedPreferencesStorage
import auth.config.RenneMexPlayIntegrityRequestConfig
import devicemanager.repository.DeviceManagerDataRepository
import org.junit.After
import org.junit.Assert.assertFalse
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import remoteconfig.RemoteConfig
import start.SplashRouteTest
import user.storage.RememberedUserDataSource
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError
import com.rensatec.ethermobilesdk.rennemex.magisk.service.MagiskService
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
 * The device manager's checks where the app runs them: di6 dataModule's GlobalDeviceManagerData runs
 * the device SDK's checks when made, and the device upload's repository (di6 featureModule) reads
 * them into its report: the root check finds the superuser app, and the Magisk check, answered by
 * the manifest's MagiskService, finds no Magisk; and the Play services device manager's
 * geolocation without location permission.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerChecksTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDeviceManagersReportTellsTheRootedDevice() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "eu.chainfire.supersu" })
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "4f9c2a71be03d815")
        val intent = Intent(app, MagiskService::class.java)
        val magisk = Robolectric.buildService(MagiskService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, MagiskService::class.java), magisk.onBind(intent))
        // The Magisk check binds from the IO dispatcher; the service answers as the bind is made.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        val koin = startKoin {
            androidContext(app)
            modules(dataModule, featureModule, module {
                single { storage }
                single<RememberedUserDataSource>(definition = preferenceStoreFactory)
                factory<ServiceLocator>(definition = ConfigurationFactory.INSTANCE)
                single {
                    RemoteConfig("http://127.0.0.1:9", emptyMap(), emptyMap(), "", null, null, null, "", null, null,
                        RenneMexPlayIntegrityRequestConfig("", 0), null)
                }
            })
        }.koin

        // The app's device manager (dataModule's GlobalDeviceManagerData) runs the device SDK's
        // checks once it is made; the upload's repository reads its report.
        val repository = koin.get<DeviceManagerDataRepository>()
        var data: DeviceManagerData? = null
        val end = System.currentTimeMillis() + 20_000
        while (data == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            data = runBlocking { repository.fetchDeviceManagerData() }
        }
        val report = data ?: throw AssertionError("the device manager reported nothing")
        assertEquals("4f9c2a71be03d815", report.accessId)
        val alerts = report.blackBox!!.alerts
        assertTrue(alerts.toString(), alerts.isRootJailbrokenActive)
        // No Magisk; the Frida checks fail without the SDK's native library, which counts as none.
        assertFalse(alerts.toString(), alerts.isMalwareActive)
        assertEquals(Build.MANUFACTURER, report.blackBox!!.mobileManufacturer)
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
