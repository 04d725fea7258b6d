package device

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import app.result4.Result2
import android.os.Build
import android.os.Looper
import android.provider.Settings
import app.di5.ConfigurationFactory
import app.di6.dataModule
import app.di6.featureModule
import app.di6.preferenceStoreFactory
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.security.model.DeviceManagerRequestConfig
import app.security.model.DeviceManagerScope
import app.storage2.StorageTarget
import com.rensatec.component_devicemanager.data.service.DeviceManagerService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.json.JSONObject
import app.services.ServiceLocator
import app.storage2.StorageRouter
import sharedstorage.ScopedPreferencesStorage
import auth.config.RenneMexPlayIntegrityRequestConfig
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
 * the device SDK's checks when made, and the device upload's worker (DeviceManagerService, as
 * WorkManager runs it) reads them through its repository (di6 featureModule) and posts the report:
 * the root check finds the superuser app, and the Magisk check, answered by the manifest's
 * MagiskService, finds no Magisk; an upload that the server refuses is sent once more; and the
 * Play services device manager's geolocation without location permission.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerChecksTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun theDeviceUploadReportsTheRootedDevice() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "eu.chainfire.supersu" })
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "4f9c2a71be03d815")
        val intent = Intent(app, MagiskService::class.java)
        val magisk = Robolectric.buildService(MagiskService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, MagiskService::class.java), magisk.onBind(intent))
        // The Magisk check binds from the IO dispatcher; the service answers as the bind is made.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
        val posted = LinkedBlockingQueue<Pair<String, String>>()
        val requests = AtomicInteger()
        server.createContext("/") { exchange ->
            posted.add(exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString())
            // The first upload fails on the server's side.
            exchange.sendResponseHeaders(if (requests.incrementAndGet() == 1) 500 else 200, -1)
            exchange.close()
        }
        server.start()
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        storage.put("remembered_user_document", "12345678", true, StorageTarget.All)
        startKoin {
            androidContext(app)
            modules(dataModule, featureModule, module {
                single { storage }
                single<RememberedUserDataSource>(definition = preferenceStoreFactory)
                factory<ServiceLocator>(definition = ConfigurationFactory.INSTANCE)
                single<NetworkClient> { OkHttpNetworkWorker(app) }
                // The app gives the upload no host or path: the test's setting points it here.
                single { DeviceManagerRequestConfig("http://127.0.0.1:${server.address.port}", "/devices/%s") }
                single {
                    RemoteConfig("http://127.0.0.1:9", emptyMap(), emptyMap(), "", null, null, null, "", null, null,
                        RenneMexPlayIntegrityRequestConfig("", 0), null)
                }
            })
        }.koin.let { koin ->
            // The app's device manager runs the device SDK's checks once it is made.
            val end = System.currentTimeMillis() + 20_000
            while (koin.get<DeviceManagerScope>().getGlobalResponse() == null && System.currentTimeMillis() < end) Thread.sleep(50)
        }
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(DeviceManagerService::class.java))

        // WorkManager starts the worker on the main thread.
        var upload: Pair<String, String>? = null
        repeat(200) {
            if (upload == null) shadowOf(Looper.getMainLooper()).idle()
            upload = upload ?: posted.poll(100, TimeUnit.MILLISECONDS)
        }
        val (path, body) = upload ?: throw AssertionError("the device upload posted nothing")
        assertEquals("/devices/12345678", path)
        val report = JSONObject(body)
        assertEquals("4f9c2a71be03d815", report.getString("accessId"))
        val alerts = report.getJSONObject("blackBox").getJSONObject("alerts")
        assertTrue(body, alerts.getBoolean("isRootJailbrokenActive"))
        // No Magisk; the Frida checks fail without the SDK's native library, which counts as none.
        assertFalse(body, alerts.getBoolean("isMalwareActive"))
        assertEquals(Build.MANUFACTURER, report.getJSONObject("blackBox").getString("mobileManufacturer"))
        // A failed upload is sent once more.
        assertEquals(upload, posted.poll(10, TimeUnit.SECONDS))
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
